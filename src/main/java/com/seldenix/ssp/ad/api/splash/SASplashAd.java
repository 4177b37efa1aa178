/*
 * Handle of a loaded splash ad: its listener, its price and its release.
 */
package com.seldenix.ssp.ad.api.splash;

public interface SASplashAd {
    void setSplashAdInteractionListener(SASplashAdInteractionListener listener);

    double getEcpm();

    void destroy();
}
