/*
 * Each call adds a fixed prefix and forwards to the matching LogUtils2 level, so all of it is
 * dropped while LogUtils2.enabled is false; there is no forced level here.
 */
package com.bririvan.sdk.util;

/**
 * Log facade of one SDK part: writes through LogUtils2 with its prefix.
 */
public final class Logger {
    private Logger() {
    }

    public static void info(String msg) {
        LogUtils2.info("爱奇艺->" + msg);
    }

    public static void error(String msg) {
        LogUtils2.error("爱奇艺->" + msg);
    }

    public static void debug(String msg) {
        LogUtils2.debug("爱奇艺->" + msg);
    }

    public static void warn(String msg) {
        LogUtils2.warn("爱奇艺->" + msg);
    }
}
