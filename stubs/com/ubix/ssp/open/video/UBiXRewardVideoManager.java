/*
 * Stand-in for the UBiX SDK's reward video manager (not the real one): loads from the shared
 * stand-in setting (standin.StandInAds) on the main looper, shows a plain view over the activity,
 * plays through at once (complete, reward) and reports click and close as that view lives.
 */
package com.ubix.ssp.open.video;

import android.util.Log;
import android.app.Activity;

import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.UBiXAdLossInfo;

import standin.StandInAdView;
import standin.StandInAds;

public class UBiXRewardVideoManager {
    private String slotId;
    private UBiXRewardVideoAdListener listener;
    private long price;
    private boolean ready;
    private StandInAdView view;

    public void loadRewardVideoAd(Activity activity, String slotId, UBiXRewardVideoAdListener listener) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadAd() {
        String id = slotId;
        StandInAds.post(() -> {
            if (!StandInAds.fills(id)) {
                listener.onError(AdError.noFill(id));
                return;
            }
            price = Math.round(StandInAds.ecpm(id));
            ready = true;
            listener.onAdLoadSucceed();
            listener.onVideoCached();
        });
    }

    public long getPrice() {
        return price;
    }

    public boolean isReady() {
        return ready;
    }

    public void showRewardVideoAd(Activity activity) {
        if (!ready || activity == null) {
            listener.onError(new AdError(400, "ad not ready"));
            return;
        }
        ready = false;
        view = new StandInAdView(activity, slotId).events(() -> {
            listener.onAdExposed();
            listener.onVideoPlayStarted();
            StandInAds.post(() -> {
                listener.onVideoPlayCompleted();
                listener.onVideoRewardVerify(true, new UBiXRewardInfo(slotId));
                listener.onVideoRewarded();
            });
        }, listener::onVideoClicked, listener::onAdClosed);
        view.showOver(activity);
    }

    /** Bid results would go to the ad server; the stand-in logs them. */
    public void winNotice(int price) {
        Log.i("StandInUBiX", slotId + " win " + price);
    }

    public void lossNotice(UBiXAdLossInfo info) {
        Log.i("StandInUBiX", slotId + " loss " + info.lossReason + " " + info.winPrice + " " + info.winPlatform);
    }

    public void destroy() {
        ready = false;
        if (view != null) {
            view.close();
            view = null;
        }
    }
}
