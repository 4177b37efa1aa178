/*
 * Writes SDK error messages to logcat at error level through android.util.Log.
 */
package com.zenvero.advista.log;

import android.util.Log;

/** The SDK's logcat output. */
public final class ALog {
    private ALog() {
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
