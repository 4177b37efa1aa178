/*
 * Thin wrapper over android.util.Log that uses the fixed tag HXSdk.
 */
package com.welbetia.sdk.log;

import android.util.Log;

/**
 * HX SDK log, under one tag.
 */
public final class Logger {
    private static final String TAG = "HXSdk";

    private Logger() {
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void exception(String msg, String detail, Throwable t) {
        // Joins msg and detail with a colon: ("load", "timeout", t) logs "load: timeout" along
        // with t's stack trace.
        Log.e(TAG, msg + ": " + detail, t);
    }
}
