/*
 * Holds one animation segment's start and end values, plus an optional path that point values may
 * follow.
 */
package com.tapsdk.tapad;

import android.graphics.Path;

import androidx.annotation.Nullable;

/** One segment of an animation: from startValue to endValue, optionally along a path. */
public final class Keyframe<T> {
    public final T startValue;
    public final T endValue;
    @Nullable
    public Path pathCurve;

    /**
     * Makes a constant segment, because start and end are the same value.
     */
    public Keyframe(T value) {
        this(value, value);
    }

    public Keyframe(T startValue, T endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
    }
}
