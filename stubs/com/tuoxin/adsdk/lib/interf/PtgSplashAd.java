/* Stand-in for the Tuoxin (MiPai) SDK's PtgSplashAd (not the real one): a loaded splash. */
package com.tuoxin.adsdk.lib.interf;

import android.view.ViewGroup;

import com.tuoxin.adsdk.lib.model.AdBidLossReason;
import com.tuoxin.adsdk.lib.model.AdError;

public interface PtgSplashAd {
    long getEcpm();

    boolean isReady();

    void setSplashInteractionListener(AdInteractionListener listener);

    void showSplashAd(ViewGroup container);

    void notifyBidWin(int price, int secondPrice);

    void notifyBidLoss(AdBidLossReason reason);

    void destroy();

    interface AdInteractionListener {
        void onRenderSuccess();

        void onRenderError(AdError error);

        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdTimeOver();

        void onDismiss(int reason);
    }
}
