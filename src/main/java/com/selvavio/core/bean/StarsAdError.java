/*
 * Wraps an error code and message that are passed to callbacks such as InitCallback.onFail; the
 * error can't be changed once built.
 */
package com.selvavio.core.bean;

/**
 * An error of the Stars SDKs: a code such as "9901" and its message.
 */
public class StarsAdError {
    private final String code;
    private final String msg;

    public StarsAdError(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static StarsAdError parseErr(String code, String msg) {
        return new StarsAdError(code, msg);
    }

    /** An error known only by its code. */
    public static StarsAdError parseErr(String code) {
        // The message is derived from the code, so code "9901" gives the message "error 9901".
        return new StarsAdError(code, "error " + code);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        // For example, code "9901" with that message prints "9901: error 9901".
        return code + ": " + msg;
    }
}
