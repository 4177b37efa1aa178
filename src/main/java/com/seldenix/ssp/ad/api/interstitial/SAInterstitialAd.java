/*
 * Handle of a loaded interstitial ad: its listener, its price and its release.
 */
package com.seldenix.ssp.ad.api.interstitial;

public interface SAInterstitialAd {
    void setInterstitialAdInteractionListener(SAInterstitialAdInteractionListener listener);

    double getEcpm();

    void destroy();
}
