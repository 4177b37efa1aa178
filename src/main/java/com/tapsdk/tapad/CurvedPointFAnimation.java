/*
 * Animates a point per keyframe, either straight between start and end or along the keyframe's
 * path curve.
 */
package com.tapsdk.tapad;

import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

/** A point moving along each keyframe's path curve (straight where a keyframe has none). */
public final class CurvedPointFAnimation extends KeyframeAnimation<PointF, PointF> {
    /**
     * Scratch array reused on every call; its two values are copied into a new PointF before
     * returning.
     */
    private final float[] pos = new float[2];

    public CurvedPointFAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF interpolate(Keyframe<PointF> keyframe, float fraction) {
        if (keyframe.pathCurve == null) {
            return new PointF(MathUtils.lerp(keyframe.startValue.x, keyframe.endValue.x, fraction),
                    MathUtils.lerp(keyframe.startValue.y, keyframe.endValue.y, fraction));
        }
        // Built fresh for each call from the keyframe's path, measured as an open path.
        PathMeasure measure = new PathMeasure(keyframe.pathCurve, false);
        // The fraction maps to distance along the curve: 0.5 on a path 200 px long gives the point
        // 100 px in.
        measure.getPosTan(fraction * measure.getLength(), pos, null);
        return new PointF(pos[0], pos[1]);
    }
}
