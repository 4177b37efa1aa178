/*
 * Static log helpers that put a fixed channel prefix before each message and pass it on to
 * LogUtils2 at the same level: info, error or debug.
 */
package com.bririvan.sdk.kslog;

import com.bririvan.sdk.util.LogUtils2;

/**
 * Log facade of one SDK part: writes through LogUtils2 with its prefix.
 */
public final class DMLog {
    private DMLog() {
    }

    public static void info(String msg) {
        LogUtils2.info("快手->" + msg);
    }

    public static void error(String msg) {
        LogUtils2.error("快手->" + msg);
    }

    public static void debug(String msg) {
        LogUtils2.debug("快手->" + msg);
    }
}
