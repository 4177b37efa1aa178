/*
 * Maps an integer stroke-join code to a Paint.Join. Any code other than 1 or 2, including negative
 * ones, falls back to MITER.
 */
package com.tapsdk.tapad;

import android.graphics.Paint;

public final class JoinCapMapper {
    /** 0 miter, 1 round, 2 bevel. */
    public static Paint.Join toJoinCap(int type) {
        return type == 1 ? Paint.Join.ROUND : type == 2 ? Paint.Join.BEVEL : Paint.Join.MITER;
    }
}
