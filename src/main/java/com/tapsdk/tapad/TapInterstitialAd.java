/*
 * A loaded interstitial ad shown over an activity. It reports its price and validity, takes win or
 * loss notices, and reports show, click, close and error events to its listener.
 */
package com.tapsdk.tapad;

import android.app.Activity;

import java.util.Map;

public interface TapInterstitialAd {
    void setInteractionListener(InterstitialAdInteractionListener listener);

    void show(Activity activity);

    long getPrice();

    boolean isValid();

    Map<String, Object> getMediaExtraInfo();

    void sendWinNotification(Map<String, Object> winMap);

    void sendLossNotification(Map<String, Object> lossMap);

    void dispose();

    interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdValidShow();

        void onAdError();

        void onAdClose();

        void onAdClick();
    }
}
