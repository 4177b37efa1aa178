/*
 * Extends InterstitialListener with a shake report that carries the axis, the value and the
 * threshold.
 */
package com.tapsdk.tapad;

public interface ShakeListener extends InterstitialListener {
    /** axis: 9 Z, 8 Y, 7 X; value and threshold on the detector's x10 scale. */
    void onShake(int axis, float value, float threshold);
}
