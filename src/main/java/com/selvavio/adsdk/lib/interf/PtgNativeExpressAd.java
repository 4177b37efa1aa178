package com.selvavio.adsdk.lib.interf;

import android.view.View;

import com.selvavio.adsdk.lib.model.AdBidLossReason;
import com.selvavio.adsdk.lib.model.AdError;

/**
 * A Ptg template ad (banner, feed, or self-render media): its view is filled by render().
 */
public interface PtgNativeExpressAd {
    long getEcpm();

    boolean isReady();

    View getExpressAdView();

    void render();

    void setExpressInteractionListener(AdInteractionListener listener);

    void setVideoAdListener(PtgVideoAdListener listener);

    void notifyBidWin(int price, int secondPrice);

    void notifyBidLoss(AdBidLossReason reason);

    void destroy();

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onRenderSuccess(View view);

        void onRenderFail(AdError error);

        void onAdDismiss();
    }
}
