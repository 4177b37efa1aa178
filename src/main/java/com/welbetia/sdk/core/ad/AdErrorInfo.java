/*
 * Fixed SDK error codes and messages, each turned into an AdError for listeners.
 */
package com.welbetia.sdk.core.ad;

import com.welbetia.sdk.api.AdError;

/**
 * The HX SDK's own errors.
 */
public enum AdErrorInfo {
    ERROR_NO_AD(2001, "no ad"),
    ERROR_SLOT_ID_EMPTY(2002, "slot id is empty"),
    /**
     * Reported by showAd when the ad isn't ready, or when its container or activity is null.
     */
    ERROR_SHOW_AD_IS_NULL(3001, "ad is not loaded or already shown");

    private final int code;
    private final String msg;

    AdErrorInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public AdError toError() {
        // Makes a new AdError on each call; for example, ERROR_SLOT_ID_EMPTY gives code 2002 with
        // "slot id is empty".
        return new AdError(code, msg);
    }
}
