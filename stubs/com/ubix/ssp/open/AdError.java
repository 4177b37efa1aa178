/* Stand-in for the UBiX SDK's AdError (not the real one): an error code and message. */
package com.ubix.ssp.open;

public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public static AdError noFill(String slotId) {
        return new AdError(204, "no fill for " + slotId);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
