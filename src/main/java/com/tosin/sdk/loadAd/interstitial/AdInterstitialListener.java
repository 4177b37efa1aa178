/*
 * Events of one interstitial ad, from the load outcome through show, click and close.
 */
package com.tosin.sdk.loadAd.interstitial;

import com.tosin.sdk.loadAd.model.AdError;

/** The app's listener of an interstitial ad. */
public interface AdInterstitialListener {
    void onLoadSuccess();

    void onLoadFail(AdError error);

    void onShow();

    void onClick();

    void onAdClose();

    void onShowFail(String msg);
}
