/*
 * Stand-in for the GDT ad SDK, not the real one: a load or show error.
 */
package com.qq.e.comm.util;

public class AdError {
    /** The stand-in's "no fill" code. */
    public static final int NO_FILL = 5004;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static AdError noFill(String posId) {
        return new AdError(NO_FILL, "no fill for " + posId);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
