/*
 * Interpolates gradient keyframes into one reused GradientColor. Its arrays are sized from the
 * first keyframe's start value, or 0 when that value is null.
 */
package com.tapsdk.tapad;

import java.util.List;

public final class GradientColorEvaluator extends KeyframeAnimation {
    public final GradientColor result;

    public GradientColorEvaluator(List list) {
        super(list);
        GradientColor gradientColor = (GradientColor) ((Keyframe) list.get(0)).startValue;
        int size = gradientColor != null ? gradientColor.getSize() : 0;
        this.result = new GradientColor(new float[size], new int[size]);
    }

    /**
     * Each call overwrites and returns the same result object, so a caller that keeps a value must
     * copy it first. Start and end must have equal color counts; each position and color is
     * blended by the fraction f.
     */
    @Override
    public final Object interpolate(Keyframe keyframe, float f) {
        GradientColor gradientColor = this.result;
        GradientColor gradientColor2 = (GradientColor) keyframe.startValue;
        GradientColor gradientColor3 = (GradientColor) keyframe.endValue;
        if (gradientColor2.colors.length != gradientColor3.colors.length) {
            throw new IllegalArgumentException("Cannot interpolate between gradients. Lengths vary (" + gradientColor2.colors.length + " vs " + gradientColor3.colors.length + ")");
        }
        for (int i = 0; i < gradientColor2.colors.length; i++) {
            gradientColor.positions[i] = MathUtils.lerp(gradientColor2.positions[i], gradientColor3.positions[i], f);
            gradientColor.colors[i] = ColorUtils.evaluateArgb(f, gradientColor2.colors[i], gradientColor3.colors[i]);
        }
        return this.result;
    }
}
