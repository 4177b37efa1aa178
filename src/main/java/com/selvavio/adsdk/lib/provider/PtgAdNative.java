/*
 * Groups the load callbacks of the Ptg SDK. A native or banner load ends in onNativeExpressAdLoad
 * or onError; an interstitial load ends in onInteractionAdLoad or onError.
 */
package com.selvavio.adsdk.lib.provider;

import com.selvavio.adsdk.lib.interf.PtgInteractionAd;
import com.selvavio.adsdk.lib.interf.PtgNativeExpressAd;
import com.selvavio.adsdk.lib.model.AdError;

/**
 * Load results of the Ptg SDK.
 */
public interface PtgAdNative {
    interface NativeExpressAdListener {
        void onError(AdError error);

        void onNativeExpressAdLoad(PtgNativeExpressAd ad);
    }

    interface InteractionExpressAdListener {
        void onError(AdError error);

        void onInteractionAdLoad(PtgInteractionAd ad);
    }
}
