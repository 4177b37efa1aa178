/*
 * Writes SDK messages to the Android log under one tag with the slot id in square brackets, and
 * routes exceptions through Timber. A separate logger writes at verbose level only.
 */
package com.selvavio.open.logging;

import android.util.Log;

import com.selvavio.core.logging.Timber;

/**
 * Log of the Stars ADX SDK, tagged with the slot id.
 */
public final class StarsLog {
    private static final String TAG = "StarsAd";
    private static final Hidden HIDDEN = new Hidden();

    private StarsLog() {
    }

    public static void i(long slotId, String message) {
        Log.i(TAG, "[" + slotId + "] " + message);
    }

    public static void w(long slotId, String message, Object... args) {
        // Format arguments apply only when given, so a message with a literal percent sign and no
        // args is logged as-is: w(7, "100%") logs "[7] 100%".
        Log.w(TAG, "[" + slotId + "] " + (args.length == 0 ? message : String.format(message, args)));
    }

    public static void d(long slotId, String message) {
        Log.d(TAG, "[" + slotId + "] " + message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(Throwable t) {
        Timber.e(t);
    }

    public static void e(Throwable t, String message) {
        Timber.e(t, message);
    }

    /** A logger for details kept out of the normal output: verbose level only. */
    public static Hidden hiddenInPrint() {
        return HIDDEN;
    }

    public static final class Hidden {
        public void d(String message) {
            Log.v(TAG, message);
        }
    }
}
