/*
 * Loads a native ad through the base class and, on success, answers with a list holding one
 * response built from the context, slot id, price and requested size.
 */
package com.welbetia.sdk.api.natives;

import android.content.Context;

import com.welbetia.sdk.api.AdError;
import com.welbetia.sdk.core.ad.HXBaseAd;

import java.util.Collections;

/**
 * HX native (feed) ad: loads from the HX ad server and answers with the loaded ad's response.
 */
public class HXNativeAd extends HXBaseAd {
    private final HXNativeAdRequest request;
    private final HXNativeAdListener listener;

    public HXNativeAd(Context context, HXNativeAdRequest request, HXNativeAdListener listener) {
        super(context, request.getSlotId());
        this.request = request;
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        if (listener != null) {
            // The list is immutable and always has exactly one entry.
            listener.onAdLoadSuccess(Collections.singletonList(new HXNativeAdResponse(context, slotId,
                    getECPM(), request.getWidthInPx(), request.getHeightInPx())));
        }
    }

    @Override
    protected void onLoadError(AdError error) {
        if (listener != null) {
            listener.onAdLoadError(error);
        }
    }
}
