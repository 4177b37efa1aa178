/*
 * Contract for a loaded banner: its view, validity, price, refresh, teardown and bid-result
 * reports, with show and click events delivered through BannerAdListener.
 */
package com.selvavio.open.api.banner;

import android.view.View;

/** A loaded banner of the Stars ADX SDK. */
public interface StarsBannerAd {
    View getBannerAdView();

    boolean isValid();

    int getECPM();

    void setBannerAdListener(BannerAdListener listener);

    /** Auto-refresh interval in seconds, 30..120; 0 = off. */
    void setRefresh(int interval);

    void destroy();

    void bidingWin(String price);

    void bidingLoss(String code, String price);

    interface BannerAdListener {
        void onBannerAdShow();

        void onBannerAdClick();

        void onBannerAdShowError(com.selvavio.core.bean.StarsAdError error);
    }
}
