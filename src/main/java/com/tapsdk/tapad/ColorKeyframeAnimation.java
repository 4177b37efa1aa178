/*
 * Animates an ARGB colour across each keyframe, blending every channel on its own through
 * ColorUtils.evaluateArgb at the given fraction.
 */
package com.tapsdk.tapad;

import java.util.List;

public final class ColorKeyframeAnimation extends KeyframeAnimation<Integer, Integer> {
    public ColorKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public Integer interpolate(Keyframe<Integer> keyframe, float fraction) {
        return ColorUtils.evaluateArgb(fraction, keyframe.startValue, keyframe.endValue);
    }
}
