/*
 * Maps an integer stroke-cap code to a Paint.Cap. Any code other than 1 or 2 falls back to BUTT.
 */
package com.tapsdk.tapad;

import android.graphics.Paint;

public final class PaintCapMapper {
    /** 0 butt, 1 round, 2 square. */
    public static Paint.Cap toPaintCap(int type) {
        return type == 1 ? Paint.Cap.ROUND : type == 2 ? Paint.Cap.SQUARE : Paint.Cap.BUTT;
    }
}
