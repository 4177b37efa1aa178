/*
 * Mutable pair of an error code and a message, both strings; a failed position load puts a numeric
 * enum code here as text.
 */
package com.tosin.sdk.loadAd.model;

/** An error of a load or a show, as the networks and the server report it. */
public class AdError {
    private String errorCode;
    private String errorMsg;

    public AdError(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public String getErrorMsg() { return errorMsg; }
    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }

    @Override
    public String toString() {
        // Prints the fields as they are, so a null code reads as code=null.
        return "code=" + errorCode + " msg=" + errorMsg;
    }
}
