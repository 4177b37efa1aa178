package com.tapsdk.tapad;

/** Keys of the values that can be set from outside, compared by identity. */
public final class RenderProperty {
    /** Stroke colour (Integer). */
    public static final Integer b = 1;
    /** Opacity percent (Integer). */
    public static final Integer d = 4;
    /** Colour filter (ColorFilter). */
    public static final android.graphics.ColorFilter x = new android.graphics.ColorFilter();
}
