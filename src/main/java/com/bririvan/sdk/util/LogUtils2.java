/*
 * Writes the SDK's log lines under one tag, each level through android.util.Log.
 */
package com.bririvan.sdk.util;

import android.util.Log;

/**
 * The SDK's log: info and error only while logging is on, forceError always.
 */
public final class LogUtils2 {
    public static final String TAG = "DMAdSdk";
    /**
     * Volatile, so turning logging off on one thread also silences the next call made on any other
     * thread.
     */
    public static volatile boolean enabled = true;

    private LogUtils2() {
    }

    public static void info(String msg) {
        if (enabled) {
            // String.valueOf writes a null message as the text "null" rather than passing null to
            // Log.
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void warn(String msg) {
        if (enabled) {
            Log.w(TAG, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        if (enabled) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void forceError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
