/*
 * Wraps an HX native response for the mediation's self-render path. The app reads it through
 * getResponse and binds it itself, since no listener is attached here.
 */
package com.welbetia.sdk.custom.gromore;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.welbetia.sdk.api.natives.HXNativeAdResponse;

/**
 * A self-render feed ad for the mediation: it carries the HX response the app lays out.
 */
public class HXFeedNativeAd extends MediationCustomNativeAd {
    private final HXNativeAdResponse response;

    public HXFeedNativeAd(Context context, HXNativeAdResponse response) {
        this.response = response;
    }

    public HXNativeAdResponse getResponse() {
        return response;
    }
}
