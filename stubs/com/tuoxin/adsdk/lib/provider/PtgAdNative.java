/* Stand-in for the Tuoxin (MiPai) SDK's PtgAdNative (not the real one): the load listeners. */
package com.tuoxin.adsdk.lib.provider;

import com.tuoxin.adsdk.lib.interf.PtgInteractionAd;
import com.tuoxin.adsdk.lib.interf.PtgNativeExpressAd;
import com.tuoxin.adsdk.lib.interf.PtgRewardVideoAd;
import com.tuoxin.adsdk.lib.interf.PtgSplashAd;
import com.tuoxin.adsdk.lib.model.AdError;

public interface PtgAdNative {
    interface InteractionExpressAdListener {
        void onError(AdError error);

        void onInteractionAdLoad(PtgInteractionAd ad);
    }

    interface NativeExpressAdListener {
        void onError(AdError error);

        void onNativeExpressAdLoad(PtgNativeExpressAd ad);
    }

    interface RewardVideoAdListener {
        void onError(AdError error);

        void onRewardVideoAdLoad(PtgRewardVideoAd ad);

        void onRewardVideoCached(PtgRewardVideoAd ad);
    }

    interface SplashAdListener {
        void onError(AdError error);

        void onSplashAdLoad(PtgSplashAd ad);

        void onTimeout();
    }
}
