/*
 * Interstitial load callback, adding the loaded ad to the shared load listener.
 */
package com.seldenix.ssp.ad.api.interstitial;

import com.seldenix.ssp.ad.api.SAAdLoadListener;

public interface SAInterstitialAdLoadListener extends SAAdLoadListener {
    void onInterstitialAdLoad(SAInterstitialAd ad);
}
