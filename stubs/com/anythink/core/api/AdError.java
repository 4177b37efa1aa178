/* Stand-in for the TopOn SDK's AdError (not the real one): an error code and description. */
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static AdError noFill(String placementId) {
        return new AdError("4001", "no fill for " + placementId);
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
