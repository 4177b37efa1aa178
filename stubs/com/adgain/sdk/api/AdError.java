/* Stand-in for the Adgain SDK's AdError (not the real one): an error code and message. */
package com.adgain.sdk.api;

public class AdError {
    private final int errorCode;
    private final String message;

    public AdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    static AdError noFill(String codeId) {
        return new AdError(204, "no fill for " + codeId);
    }

    static AdError notReady() {
        return new AdError(400, "ad not ready");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
