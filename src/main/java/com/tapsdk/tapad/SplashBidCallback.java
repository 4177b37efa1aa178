/*
 * An animatable integer with a single keyframe. Each createAnimation call gives a fresh animation
 * that shares the same immutable keyframe list.
 */
package com.tapsdk.tapad;

import java.util.Collections;
import java.util.List;

/** An animatable integer: a stroke's opacity, 0..100. */
public final class SplashBidCallback implements AnimatableValue<Integer, Integer> {
    public final List<Keyframe<Integer>> keyframes;

    public SplashBidCallback(int start, int end) {
        this.keyframes = Collections.singletonList(new Keyframe<>(start, end));
    }

    @Override
    public KeyframeAnimation<Integer, Integer> createAnimation() {
        return new KeyframeAnimation<Integer, Integer>(keyframes) {
            @Override
            public Integer interpolate(Keyframe<Integer> keyframe, float fraction) {
                // Rounds to the nearest integer. From 0 to 100, fraction 0.375 gives 37.5, which
                // is returned as 38.
                return Math.round(MathUtils.lerp(keyframe.startValue, keyframe.endValue, fraction));
            }
        };
    }
}
