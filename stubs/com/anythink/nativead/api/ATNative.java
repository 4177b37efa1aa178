/*
 * Stand-in for the TopOn SDK's native loader (not the real one): a request answers on the main
 * looper from the shared stand-in setting (standin.StandInAds); a filled ad is then taken with
 * getNativeAd().
 */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import standin.StandInAds;

public class ATNative {
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd ad;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeAdRequest() {
        StandInAds.post(() -> {
            if (StandInAds.fills(placementId)) {
                ad = new NativeAd(context, placementId, new ATAdInfo(placementId, StandInAds.ecpm(placementId)));
                listener.onNativeAdLoaded();
            } else {
                listener.onNativeAdLoadFail(AdError.noFill(placementId));
            }
        });
    }

    /** The loaded ad, handed out once; null when none is loaded. */
    public NativeAd getNativeAd() {
        NativeAd loaded = ad;
        ad = null;
        return loaded;
    }
}
