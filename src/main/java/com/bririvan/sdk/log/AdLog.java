/*
 * Static wrappers that prepend one fixed prefix to every message and hand it to LogUtils2 at the
 * matching level, so log lines from this part can be told apart.
 */
package com.bririvan.sdk.log;

import com.bririvan.sdk.util.LogUtils2;

/**
 * Log facade of one SDK part: writes through LogUtils2 with its prefix.
 */
public final class AdLog {
    /**
     * The private constructor leaves only the static calls.
     */
    private AdLog() {
    }

    public static void info(String msg) {
        LogUtils2.info("穿山甲->" + msg);
    }

    public static void error(String msg) {
        LogUtils2.error("穿山甲->" + msg);
    }

    public static void debug(String msg) {
        LogUtils2.debug("穿山甲->" + msg);
    }
}
