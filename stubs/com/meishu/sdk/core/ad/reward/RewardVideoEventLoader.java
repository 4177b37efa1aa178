/*
 * Stand-in for the Meishu ad SDK, not the real one: the reward video loader; loadAd
 * answers from standin.StandInAds on the main looper (see StandInMsAd).
 */
package com.meishu.sdk.core.ad.reward;

import android.content.Context;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.StandInMsAd;

public class RewardVideoEventLoader {
    private final Context context;
    private final MsAdSlot slot;
    private final RewardAdLoadListener listener;
    private boolean destroyed;

    public RewardVideoEventLoader(Context context, MsAdSlot slot, RewardAdLoadListener listener) {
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
