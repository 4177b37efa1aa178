/*
 * Declares the interstitial contract: load, show over an activity, receive bid results, destroy.
 * Its listener hears clicks, show, render errors and dismissal; PtgAd adds its view to the
 * activity's content root.
 */
package com.selvavio.adsdk.lib.interf;

import android.app.Activity;

import com.selvavio.adsdk.lib.model.AdBidLossReason;
import com.selvavio.adsdk.lib.model.AdError;

/**
 * A Ptg interstitial, shown over an activity.
 */
public interface PtgInteractionAd {
    long getEcpm();

    boolean isReady();

    void showInteractionAd(Activity activity);

    void setAdInteractionListener(AdInteractionListener listener);

    void notifyBidWin(int price, int secondPrice);

    void notifyBidLoss(AdBidLossReason reason);

    void destroy();

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onRenderError(AdError error);

        void onAdDismiss();
    }
}
