/*
 * Receives the load outcome: an error, or the loaded ad ready for showAd.
 */
package com.welbetia.sdk.api.interstitial;

import com.welbetia.sdk.api.AdError;

public interface HXInterstitialAdListener {
    void onAdLoadError(AdError error);

    void onAdLoadSuccess(HXInterstitialAd ad);
}
