/*
 * Each call adds a fixed prefix and forwards to LogUtils2, so it writes nothing while LogUtils2
 * logging is off.
 */
package com.bririvan.sdk.zylog;

import com.bririvan.sdk.util.LogUtils2;

/**
 * Log facade of one SDK part: writes through LogUtils2 with its prefix.
 */
public final class ZyLog {
    private ZyLog() {
    }

    public static void info(String msg) {
        LogUtils2.info("魔秀->" + msg);
    }

    public static void error(String msg) {
        LogUtils2.error("魔秀->" + msg);
    }
}
