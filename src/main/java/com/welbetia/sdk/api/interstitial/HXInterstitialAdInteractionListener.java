/*
 * Receives the events of one shown interstitial, including a show error when it cannot appear.
 */
package com.welbetia.sdk.api.interstitial;

import com.welbetia.sdk.api.AdError;

public interface HXInterstitialAdInteractionListener {
    void onAdShow();

    void onAdShowError(AdError error);

    void onAdClick();

    void onAdClose();
}
