/*
 * Loads the stored first-start time into a static field, or records the current time when none is
 * stored yet.
 */
package com.valnolix.ads.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Time of the SDK's first start in this app, kept in "valnolix_sp".
 */
public final class FirstLaunchRecorder {
    public static long firstLaunchTime;

    private FirstLaunchRecorder() {
    }

    public static void record(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("valnolix_sp", Context.MODE_PRIVATE);
        firstLaunchTime = prefs.getLong("firstLaunchTime", 0L);
        // 0 is the read default and means nothing was recorded. Every later start keeps the first
        // value.
        if (firstLaunchTime == 0L) {
            firstLaunchTime = System.currentTimeMillis();
            prefs.edit().putLong("firstLaunchTime", firstLaunchTime).apply();
        }
    }
}
