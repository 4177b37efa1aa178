/*
 * Linear interpolation: fraction 0 gives a and 1 gives b. Between 0 and 8, fraction 0.25 gives 2.
 */
package com.tapsdk.tapad;

public final class MathUtils {
    public static float lerp(float a, float b, float fraction) {
        return a + fraction * (b - a);
    }
}
