/* Stand-in for the Tuoxin (MiPai) SDK's PtgInteractionAd (not the real one): a loaded interstitial. */
package com.tuoxin.adsdk.lib.interf;

import android.app.Activity;

import com.tuoxin.adsdk.lib.model.AdBidLossReason;
import com.tuoxin.adsdk.lib.model.AdError;

public interface PtgInteractionAd {
    long getEcpm();

    boolean isReady();

    void setAdInteractionListener(AdInteractionListener listener);

    void showInteractionAd(Activity activity);

    void notifyBidWin(int price, int secondPrice);

    void notifyBidLoss(AdBidLossReason reason);

    void destroy();

    interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismiss();

        void onRenderError(AdError error);
    }
}
