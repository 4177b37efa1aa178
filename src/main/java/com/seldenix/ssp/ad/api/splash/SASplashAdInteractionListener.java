/*
 * Splash events; SplashAd also sends onAdTimeOver when rendering fails.
 */
package com.seldenix.ssp.ad.api.splash;

public interface SASplashAdInteractionListener {
    void onAdClick();

    void onAdShow();

    void onAdSkip();

    void onAdTimeOver();
}
