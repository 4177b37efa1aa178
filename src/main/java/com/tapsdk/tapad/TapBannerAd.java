/*
 * A loaded banner ad. It builds its view for an activity, exposes its bid price and validity,
 * sends win or loss notices, and reports interactions to a BannerInteractionListener.
 */
package com.tapsdk.tapad;

import android.view.View;

import java.util.Map;

public interface TapBannerAd {
    void setBannerInteractionListener(BannerInteractionListener listener);

    View getBannerView(android.app.Activity activity);

    long getPrice();

    boolean isValid();

    Map<String, Object> getMediaExtraInfo();

    void sendWinNotification(Map<String, Object> winMap);

    void sendLossNotification(Map<String, Object> lossMap);

    void dispose();

    interface BannerInteractionListener {
        void onAdValidShow();

        void onAdShow();

        void onAdClick();

        void onAdClose();
    }
}
