/*
 * Stand-in for the Vlion SDK's VlionInterstitialAd (not the real one): loads from the shared
 * stand-in setting (standin.StandInAds) on the main looper (load with eCPM, then render), shows a
 * plain view over the activity and reports exposure, click and close as that view lives.
 */
package cn.vlion.ad.inland.core.interstitial;

import android.util.Log;
import android.app.Activity;

import cn.vlion.ad.inland.base.adapter.VlionBidderSource;
import cn.vlion.ad.inland.base.adapter.VlionLossReason;
import cn.vlion.ad.inland.core.config.VlionAdError;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;
import standin.StandInAdView;
import standin.StandInAds;

public class VlionInterstitialAd {
    private final String slotId;
    private VlionInterstitialListener listener;
    private boolean valid;
    private StandInAdView view;

    public VlionInterstitialAd(Activity activity, VlionSlotConfig config) {
        slotId = config.getSlotID();
    }

    public void setVlionInterstitialListener(VlionInterstitialListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAds.post(() -> {
            if (!StandInAds.fills(slotId)) {
                listener.onAdLoadFailure(VlionAdError.noFill(slotId));
                return;
            }
            valid = true;
            listener.onAdLoadSuccess(StandInAds.ecpm(slotId));
            listener.onAdRenderSuccess();
        });
    }

    public boolean isAdValid() {
        return valid;
    }

    public void showAd(Activity activity) {
        if (!valid || activity == null) {
            listener.onAdShowFailure(new VlionAdError(400, "ad not ready"));
            return;
        }
        valid = false;
        view = new StandInAdView(activity, slotId).events(listener::onAdExposure, listener::onAdClick,
                listener::onAdClose);
        view.showOver(activity);
    }

    /** Bid results would go to the ad server; the stand-in logs them. */
    public void notifyWinPrice(int price, VlionBidderSource source) {
        Log.i("StandInVlion", slotId + " win " + price + " " + source);
    }

    public void notifyWinPrice(double price, VlionBidderSource source) {
        Log.i("StandInVlion", slotId + " win " + price + " " + source);
    }

    public void notifyWinPriceFailure(int price, VlionBidderSource source, VlionLossReason reason) {
        Log.i("StandInVlion", slotId + " loss " + price + " " + source + " " + reason);
    }

    public void notifyWinPriceFailure(double price, VlionBidderSource source, VlionLossReason reason) {
        Log.i("StandInVlion", slotId + " loss " + price + " " + source + " " + reason);
    }

    public void destroy() {
        valid = false;
        if (view != null) {
            view.close();
            view = null;
        }
    }
}
