/*
 * Lists what an ad click opens, each with an int code; NONE is -1.
 */
package com.seldenix.ssp.ad.core.base.type;

public enum AdLdpType {
    NONE(-1),
    LAND_PAGE(0),
    APP_DOWNLOAD(1),
    DEEP_LINK(2);

    private final int code;

    AdLdpType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
