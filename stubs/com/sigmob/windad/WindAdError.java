/* Stand-in for the Sigmob SDK's WindAdError (not the real one): an error code and message. */
package com.sigmob.windad;

public class WindAdError {
    private final int errorCode;
    private final String message;

    public WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public static WindAdError noFill(String placementId) {
        return new WindAdError(204, "no fill for " + placementId);
    }

    public static WindAdError notReady() {
        return new WindAdError(400, "ad not ready or no activity (WindAds.init not called)");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
