/*
 * Carries an error code and message for SDK callers; CODE_INIT marks a failed init, and toString
 * prints both, e.g. AdError{1001, app id is empty}.
 */
package com.welbetia.sdk.api;

/**
 * An HX error: a code and a message.
 */
public class AdError {
    public static final int CODE_INIT = 1001;

    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "AdError{" + code + ", " + msg + "}";
    }
}
