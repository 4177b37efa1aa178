/*
 * Every accessor goes through getInstance, which adds one to the shared count and posts the new
 * count to LogManager. Each call is therefore itself a report.
 */
package com.bririvan.sdk.error;

import com.bririvan.sdk.log.LogManager;

/**
 * Counts the render failures of this process and reports each to the SDK log; called just before
 * a loader hands on a render failure.
 */
public final class ErrorReporter {
    public static final ErrorReporter INSTANCE = new ErrorReporter();
    /**
     * Starts at zero in each process and goes up by one on every accessor call.
     */
    public int renderFailures;

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        INSTANCE.renderFailures++;
        LogManager.getInstance().postLog("renderFail count=" + INSTANCE.renderFailures);
        return INSTANCE;
    }

    public static ErrorReporter prepare() {
        return getInstance();
    }

    public static ErrorReporter report() {
        return getInstance();
    }
}
