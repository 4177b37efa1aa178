/*
 * An animatable float with one keyframe from start to end. The class is not final, so subclasses
 * such as PointKeyframeAnimator can fix the values.
 */
package com.tapsdk.tapad;

import java.util.Collections;
import java.util.List;

/** An animatable float (stroke width, dash length, rotation, scale or opacity percent). */
public class SplashTimeoutCallback implements AnimatableValue<Float, Float> {
    public final List<Keyframe<Float>> keyframes;

    public SplashTimeoutCallback(float start, float end) {
        this.keyframes = Collections.singletonList(new Keyframe<>(start, end));
    }

    @Override
    public KeyframeAnimation<Float, Float> createAnimation() {
        // Each call builds a fresh animation with its own progress and listeners, sharing the
        // immutable keyframe list.
        return new KeyframeAnimation<Float, Float>(keyframes) {
            @Override
            public Float interpolate(Keyframe<Float> keyframe, float fraction) {
                return MathUtils.lerp(keyframe.startValue, keyframe.endValue, fraction);
            }
        };
    }
}
