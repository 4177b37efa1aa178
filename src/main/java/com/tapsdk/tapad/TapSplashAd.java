/*
 * A loaded splash ad. It can give its view, show itself in an activity or a container, and report
 * show, skip, click, time-over and valid-show events to an AdInteractionListener.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public interface TapSplashAd {
    View getSplashView(Activity activity);

    void dispose();

    void sendLossNotification(Map<String, Object> lossMap);

    void sendWinNotification(Map<String, Object> winMap);

    void setSplashInteractionListener(AdInteractionListener listener);

    long getExpirationTimestamp();

    Map<String, Object> getMediaExtraInfo();

    boolean isValid();

    long getPrice();

    void show(Activity activity);

    void show(ViewGroup container);

    void destroyView();

    interface AdInteractionListener {
        void onAdShow();

        void onAdSkip();

        void onAdClick();

        void onAdTimeOver();

        void onAdValidShow();
    }
}
