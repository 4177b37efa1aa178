/*
 * Receives detected shakes with per-axis readings scaled to integers.
 */
package com.bririvan.sdk.adconfig;

/**
 * A shake past the thresholds; the values are the acceleration times 100.
 */
public interface ShakeCallback {
    void onShake(int x, int y, int z);
}
