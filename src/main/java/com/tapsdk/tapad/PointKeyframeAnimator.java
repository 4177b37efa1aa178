/*
 * A float value fixed at 0, because its single keyframe runs from 0 to 0.
 */
package com.tapsdk.tapad;

/** A rotation in degrees, 0 by default. */
public final class PointKeyframeAnimator extends SplashTimeoutCallback {
    public PointKeyframeAnimator() {
        super(0f, 0f);
    }
}
