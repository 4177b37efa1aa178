/*
 * Holds one keyframe from a start colour to an end colour, and makes a new ColorKeyframeAnimation
 * over it on each create call.
 */
package com.tapsdk.tapad;

import java.util.Collections;
import java.util.List;

/** An animatable colour. */
public final class ImageDownloadTask {
    public final List<Keyframe<Integer>> keyframes;

    public ImageDownloadTask(int startColor, int endColor) {
        this.keyframes = Collections.singletonList(new Keyframe<>(startColor, endColor));
    }

    public KeyframeAnimation<Integer, Integer> create() {
        return new ColorKeyframeAnimation(keyframes);
    }
}
