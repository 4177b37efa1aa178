/*
 * Stand-in for the Adgain SDK's NativeUnifiedAd (not the real one): a feed load answered on the
 * main looper from the shared stand-in setting (standin.StandInAds), one ad or a no-fill error.
 */
package com.adgain.sdk.api;

import java.util.Collections;

import standin.StandInAds;

public class NativeUnifiedAd {
    private final AdRequest request;
    private final NativeAdLoadListener listener;

    public NativeUnifiedAd(AdRequest request, NativeAdLoadListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        String codeId = request.getCodeId();
        StandInAds.post(() -> {
            if (StandInAds.fills(codeId)) {
                listener.onAdLoad(Collections.singletonList(
                        new NativeAdData(codeId, (int) Math.round(StandInAds.ecpm(codeId)))));
            } else {
                listener.onAdError(AdError.noFill(codeId));
            }
        });
    }
}
