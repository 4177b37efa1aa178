/* Stand-in for the Tuoxin (MiPai) SDK's PtgNativeExpressAd (not the real one): a loaded express (banner/native) ad. */
package com.tuoxin.adsdk.lib.interf;

import android.view.View;

import com.tuoxin.adsdk.lib.model.AdBidLossReason;
import com.tuoxin.adsdk.lib.model.AdError;

public interface PtgNativeExpressAd {
    long getEcpm();

    boolean isReady();

    boolean isSelfRender();

    View getExpressAdView();

    void setExpressInteractionListener(AdInteractionListener listener);

    void render();

    void notifyBidWin(int price, int secondPrice);

    void notifyBidLoss(AdBidLossReason reason);

    void destroy();

    interface AdInteractionListener {
        void onRenderSuccess(View view);

        void onRenderFail(AdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismiss();
    }
}
