/* Stand-in for the Adgain SDK's SplashAdListener (not the real one): splash load and show events. */
package com.adgain.sdk.api;

public interface SplashAdListener {
    void onAdLoadSuccess();

    void onAdCacheSuccess();

    void onSplashAdShow();

    void onSplashAdClick();

    void onSplashAdClose(boolean closeButtonClick);

    void onSplashAdLoadFail(AdError error);

    void onSplashAdShowError(AdError error);
}
