/*
 * Animation with an empty keyframe list whose value comes from the given holder, set as its value
 * callback; interpolate never blends and returns the start value.
 */
package com.tapsdk.tapad;

import java.util.Collections;

/** A colour filter set from outside: its value is the holder's. */
public final class ColorFilterAnimation<T> extends KeyframeAnimation<T, T> {
    public ColorFilterAnimation(ValueHolder<T> holder) {
        super(Collections.emptyList());
        this.valueCallback = holder;
    }

    @Override
    public T interpolate(Keyframe<T> keyframe, float fraction) {
        return keyframe.startValue;
    }
}
