/*
 * Blends two packed ARGB colours one byte channel at a time.
 */
package com.tapsdk.tapad;

public final class ColorUtils {
    /** Each ARGB channel interpolated linearly between start and end. */
    public static int evaluateArgb(float fraction, int start, int end) {
        int color = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int s = (start >>> shift) & 0xFF;
            int e = (end >>> shift) & 0xFF;
            // E.g. fraction 0.5 on a channel going from 0 to 255 gives round(127.5) = 128.
            color |= Math.round(s + fraction * (e - s)) << shift;
        }
        return color;
    }
}
