/*
 * Logs errors with their stack trace under the tag StarsSdk.
 */
package com.selvavio.core.logging;

import android.util.Log;

/**
 * Error log of the Stars SDKs.
 */
public final class Timber {
    private static final String TAG = "StarsSdk";

    private Timber() {
    }

    public static void e(Throwable t) {
        // Uses the throwable's toString as the message, or "null" when t is null.
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void e(Throwable t, String message) {
        Log.e(TAG, message, t);
    }
}
