/*
 * Stand-in for the Meishu ad SDK, not the real one: the interstitial loader; loadAd
 * answers from standin.StandInAds on the main looper (see StandInMsAd).
 */
package com.meishu.sdk.core.ad.interstitial;

import android.app.Activity;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.StandInMsAd;

public class InterstitialAdEventLoader {
    private final Activity activity;
    private final MsAdSlot slot;
    private final InterstitialAdLoadListener<InterstitialAd> listener;
    private boolean destroyed;

    public InterstitialAdEventLoader(Activity activity, MsAdSlot slot, InterstitialAdLoadListener<InterstitialAd> listener) {
        this.activity = activity;
        this.slot = slot;
        this.listener = listener;
    }

    public void loadAd() {
        StandInMsAd.load(activity, slot, () -> destroyed, ad -> {
            listener.onLoadSuccess(ad);
            listener.onRenderSuccess(ad);
        }, listener::onLoadFail);
    }

    public void destroy() {
        destroyed = true;
    }
}
