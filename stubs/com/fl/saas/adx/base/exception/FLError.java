/* Stand-in for the FunLink SDK's FLError (not the real one): an error code and message. */
package com.fl.saas.adx.base.exception;

public class FLError {
    private final int code;
    private final String msg;

    public FLError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static FLError noFill(String key) {
        return new FLError(204, "no fill for " + key);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
