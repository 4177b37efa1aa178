/*
 * Holds point keyframes and picks the animation type for them.
 */
package com.tapsdk.tapad;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PointKeyframeAnimation implements AnimatableValue<PointF, PointF> {

    public final List<Keyframe<PointF>> keyframes;

    public PointKeyframeAnimation() {
        // By default holds one immutable keyframe at the origin.
        this.keyframes = Collections.singletonList(new Keyframe<>(new PointF(0.0f, 0.0f)));
    }

    public PointKeyframeAnimation(ArrayList list) {
        this.keyframes = list;
    }

    @Override
    public final KeyframeAnimation<PointF, PointF> createAnimation() {
        // The first keyframe's path curve chooses between straight and curved point animation, so
        // the list must not be empty.
        return this.keyframes.get(0).pathCurve == null ? new PointFKeyframeAnimation(this.keyframes) : new CurvedPointFAnimation(this.keyframes);
    }
}
