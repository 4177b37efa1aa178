/*
 * Stand-in for the Meishu ad SDK, not the real one: the splash loader; loadAd answers
 * from standin.StandInAds on the main looper (see StandInMsAd); the timeout is not needed.
 */
package com.meishu.sdk.core.ad.splash;

import android.content.Context;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.StandInMsAd;

public class SplashAdEventLoader {
    private final Context context;
    private final MsAdSlot slot;
    private final SplashAdLoadListener listener;
    private boolean destroyed;

    public SplashAdEventLoader(Context context, MsAdSlot slot, SplashAdLoadListener listener, int timeoutMs) {
        this.context = context;
        this.slot = slot;
        this.listener = listener;
    }

    public void loadAd() {
        StandInMsAd.load(context, slot, () -> destroyed, ad -> {
            listener.onLoadSuccess(ad);
            listener.onRenderSuccess(ad);
        }, listener::onLoadFail);
    }

    public void destroy() {
        destroyed = true;
    }
}
