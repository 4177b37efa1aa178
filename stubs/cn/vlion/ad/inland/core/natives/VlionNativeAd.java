/*
 * Stand-in for the Vlion SDK's native (draw) video ad (not the real one): loads from the shared
 * stand-in setting (standin.StandInAds) on the main looper and renders a plain view; once the app
 * attaches it, the "video" starts and plays through at once, and exposure, click and close are
 * reported as that view lives.
 */
package cn.vlion.ad.inland.core.natives;

import android.util.Log;
import android.content.Context;

import cn.vlion.ad.inland.base.adapter.VlionBidderSource;
import cn.vlion.ad.inland.base.adapter.VlionLossReason;
import cn.vlion.ad.inland.base.natives.VlionNativesAdVideoListener;
import cn.vlion.ad.inland.core.config.VlionAdError;
import cn.vlion.ad.inland.core.config.VlionSlotConfig;
import standin.StandInAdView;
import standin.StandInAds;

public class VlionNativeAd {
    private final Context context;
    private final String slotId;
    private VlionNativeListener listener;
    private VlionNativesAdVideoListener videoListener;
    private boolean valid;
    private StandInAdView view;

    public VlionNativeAd(Context context, VlionSlotConfig config) {
        this.context = context;
        slotId = config.getSlotID();
    }

    public void setVlionNativeListener(VlionNativeListener listener) {
        this.listener = listener;
    }

    public void setVideoListener(VlionNativesAdVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void loadAd() {
        StandInAds.post(() -> {
            if (!StandInAds.fills(slotId)) {
                listener.onAdLoadFailure(VlionAdError.noFill(slotId));
                return;
            }
            valid = true;
            view = new StandInAdView(context, slotId).events(this::shown, listener::onAdClick, listener::onAdClose);
            listener.onAdLoadSuccess(StandInAds.ecpm(slotId));
            if (videoListener != null) videoListener.onVideoLoad();
            listener.onAdRenderSuccess(view);
        });
    }

    private void shown() {
        listener.onAdExposure();
        if (videoListener != null) {
            videoListener.onVideoAdStartPlay();
            StandInAds.post(() -> {
                videoListener.onProgressUpdate(1, 1);
                videoListener.onVideoAdComplete();
            });
        }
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
