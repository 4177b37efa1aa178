/*
 * Animates a PointF by interpolating x and y separately, in a straight line from each keyframe's
 * start to its end.
 */
package com.tapsdk.tapad;

import android.graphics.PointF;

import java.util.List;

/** A point moving in a straight line between keyframes. */
public final class PointFKeyframeAnimation extends KeyframeAnimation<PointF, PointF> {
    public PointFKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF interpolate(Keyframe<PointF> keyframe, float fraction) {
        // Builds a new PointF on each call. From (0,0) to (10,20), fraction 0.5 gives (5,10).
        return new PointF(MathUtils.lerp(keyframe.startValue.x, keyframe.endValue.x, fraction),
                MathUtils.lerp(keyframe.startValue.y, keyframe.endValue.y, fraction));
    }
}
