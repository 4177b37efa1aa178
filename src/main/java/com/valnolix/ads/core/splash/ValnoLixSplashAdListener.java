/*
 * Events in order: load or failure, onAdShow, any clicks, then one onAdDismiss when the splash
 * ends.
 */
package com.valnolix.ads.core.splash;

import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.modle.IValnoLixBiddingAdData;

/**
 * Events of a splash ad, on the main thread. The loaded ad is handed over as its bid.
 */
public interface ValnoLixSplashAdListener {
    void onSplashAdLoad(IValnoLixBiddingAdData ad);

    void onAdFailed(AdError error);

    void onAdShow();

    void onAdClick();

    void onAdDismiss();
}
