/*
 * Stand-in for the Baidu ad SDK, not the real one: the interstitial's load and event
 * listener.
 */
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADLoaded();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onADExposed();

    void onADExposureFailed();

    void onAdClick();

    void onAdClose();

    void onLpClosed();

    void onNoAd(int code, String msg);

    void onAdFailed(int code, String msg);
}
