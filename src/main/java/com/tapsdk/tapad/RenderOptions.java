/*
 * Keeps the animation list that setProgress fans out to; each animation clamps the value itself.
 */
package com.tapsdk.tapad;

import java.util.ArrayList;
import java.util.List;

/** The animations of one ad animation, all driven by one progress. */
public final class RenderOptions {
    public final List<KeyframeAnimation> animations = new ArrayList<>();

    public void addAnimation(KeyframeAnimation animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }

    public void setProgress(float progress) {
        // Iterates over a copy, so an animation added during the loop causes no
        // ConcurrentModificationException; that newcomer does not get this progress.
        for (KeyframeAnimation animation : new ArrayList<>(animations)) {
            animation.setProgress(progress);
        }
    }
}
