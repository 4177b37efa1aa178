/*
 * Contract for a listener that can be reset and can accept a ShakeListener value.
 */
package com.tapsdk.tapad;

public interface ResettableListener {
    void reset();
    void accept(ShakeListener value);
}
