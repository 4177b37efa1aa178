package com.bririvan.sdk.logger;

import com.bririvan.sdk.util.LogUtils2;

/**
 * Log facade of one SDK part: writes through LogUtils2 with its prefix.
 */
public final class AdLogger {
    private AdLogger() {
    }

    public static void info(String msg) {
        LogUtils2.info("广点通->" + msg);
    }

    public static void error(String msg) {
        LogUtils2.error("广点通->" + msg);
    }

    public static void debug(String msg) {
        LogUtils2.debug("广点通->" + msg);
    }
}
