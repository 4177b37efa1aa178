/*
 * A static holder of two timestamps. It only keeps what callers write to it.
 */
package com.valnolix.ads.common.utils;

/**
 * Start and end of the last request-parameter build, for the timing log.
 */
public final class TimeRecorder {
    public static long startTime;
    public static long endTime;

    private TimeRecorder() {
    }
}
