/*
 * Logs errors to Android's log under the single tag "TapAD", with or without a throwable.
 */
package com.tapsdk.tapad.log;

import android.util.Log;

public final class TapADLogger {
    private static final String TAG = "TapAD";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
