/*
 * Stand-in for the Vlion SDK's VlionBannerAd (not the real one): a view that loads from the
 * shared stand-in setting (standin.StandInAds) on the main looper and then holds a plain ad view,
 * reporting exposure when attached, clicks, and close when the ad view leaves.
 */
package cn.vlion.ad.inland.core.banner;

import android.util.Log;
import android.app.Activity;
import android.widget.FrameLayout;

import cn.vlion.ad.inland.base.adapter.VlionBidderSource;
import cn.vlion.ad.inland.base.adapter.VlionLossReason;
import cn.vlion.ad.inland.core.config.VlionAdError;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;
import standin.StandInAdView;
import standin.StandInAds;

public class VlionBannerAd extends FrameLayout {
    private final String slotId;
    private VlionBannerListener listener;
    private boolean valid;
    private StandInAdView view;

    public VlionBannerAd(Activity activity, VlionSlotConfig config) {
        super(activity);
        slotId = config.getSlotID();
    }

    public void setVlionBannerListener(VlionBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAds.post(() -> {
            if (!StandInAds.fills(slotId)) {
                listener.onAdLoadFailure(VlionAdError.noFill(slotId));
                return;
            }
            valid = true;
            view = new StandInAdView(getContext(), slotId).events(listener::onAdExposure, listener::onAdClick,
                    listener::onAdClose);
            view.showIn(this);
            listener.onAdLoadSuccess(StandInAds.ecpm(slotId));
            listener.onAdRenderSuccess();
        });
    }

    public boolean isAdValid() {
        return valid;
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
