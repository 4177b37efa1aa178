/*
 * Writes debug and error lines to Logcat under one fixed tag. The two-argument error appends a
 * sub-tag to it.
 */
package com.valnolix.ads.common.log;

import android.util.Log;

public final class AdLog {
    private static final String TAG = "ValnoLixAd";

    private AdLog() {
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        // For example, error("Http", msg) logs under "ValnoLixAd-Http". String.valueOf turns a
        // null message into "null".
        Log.e(TAG + "-" + tag, String.valueOf(msg));
    }
}
