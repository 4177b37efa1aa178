/* Stand-in for the Adgain SDK's InterstitialAdListener (not the real one): interstitial load and show events. */
package com.adgain.sdk.api;

public interface InterstitialAdListener {
    void onInterstitialAdLoadSuccess();

    void onInterstitialAdLoadError(AdError error);

    void onInterstitialAdLoadCached();

    void onInterstitialAdShow();

    void onInterstitialAdShowError(AdError error);

    void onInterstitialAdPlayEnd();

    void onInterstitialAdClick();

    void onInterstitialAdClosed();
}
