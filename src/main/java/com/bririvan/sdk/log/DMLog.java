/*
 * Two static wrappers put one fixed prefix before each message: b writes it at error level and c
 * at info level.
 */
package com.bririvan.sdk.log;

import com.bririvan.sdk.util.LogUtils2;

/**
 * Log facade of one SDK part: writes through LogUtils2 with its prefix.
 */
public final class DMLog {
    private DMLog() {
    }

    public static void b(String msg) {
        LogUtils2.error("快手->" + msg);
    }

    public static void c(String msg) {
        LogUtils2.info("快手->" + msg);
    }
}
