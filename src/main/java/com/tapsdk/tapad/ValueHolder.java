/*
 * Wraps one fixed value of any type; the field is final, so the held reference cannot be swapped
 * after construction.
 */
package com.tapsdk.tapad;

/** A fixed value that replaces an animated one. */
public final class ValueHolder<T> {
    public final T value;

    public ValueHolder(T value) {
        this.value = value;
    }
}
