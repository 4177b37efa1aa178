/*
 * Pairs a SplashAd2 host with a ViewGroup container; both are fixed at construction.
 */
package ad.interstitial;

import android.view.ViewGroup;

public final class SplashAdHolder {

    public final SplashAd2 host;
    public final ViewGroup container;

    public SplashAdHolder(SplashAd2 host, ViewGroup container) {
        this.host = host;
        this.container = container;
    }

}
