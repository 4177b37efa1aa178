/*
 * Handle of a loaded reward video ad: its listener, its price and its release.
 */
package com.seldenix.ssp.ad.api.reward;

public interface SARewardVideoAd {
    void setRewardVideoAdInteractionListener(SARewardVideoAdInteractionListener listener);

    double getEcpm();

    void destroy();
}
