/*
 * Wraps Android logging behind one global flag: debug and info lines are dropped unless enabled is
 * set, while errors are always logged together with their throwable.
 */
package com.seldenix.ssp.ad.utils;

import android.util.Log;

/** The SDK's debug log; quiet unless enabled. */
public final class AdDebugLog {
    public static boolean enabled;

    private AdDebugLog() {
    }

    public static void debug(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
