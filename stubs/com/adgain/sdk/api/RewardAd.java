/*
 * Stand-in for the Adgain SDK's RewardAd (not the real one): loads from the shared stand-in
 * setting (standin.StandInAds) on the main looper, shows a plain view over the activity, plays
 * through at once (play end, reward) and reports click and close as that view lives.
 */
package com.adgain.sdk.api;

import android.util.Log;
import android.app.Activity;

import java.util.Map;

import standin.StandInAdView;
import standin.StandInAds;

public class RewardAd {
    private final AdRequest request;
    private final RewardAdListener listener;
    private boolean ready;
    private int bidPrice;
    private StandInAdView view;

    public RewardAd(AdRequest request, RewardAdListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        String codeId = request.getCodeId();
        StandInAds.post(() -> {
            if (!StandInAds.fills(codeId)) {
                listener.onRewardAdLoadError(AdError.noFill(codeId));
                return;
            }
            bidPrice = (int) Math.round(StandInAds.ecpm(codeId));
            ready = true;
            listener.onRewardAdLoadSuccess();
            listener.onRewardAdLoadCached();
        });
    }

    public void showAd(Activity activity) {
        if (!ready || activity == null) {
            listener.onRewardAdShowError(AdError.notReady());
            return;
        }
        ready = false;
        view = new StandInAdView(activity, request.getCodeId()).events(() -> {
            listener.onRewardAdShow();
            StandInAds.post(() -> {
                listener.onRewardAdPlayEnd();
                listener.onRewardVerify();
            });
        }, listener::onRewardAdClick, listener::onRewardAdClosed);
        view.showOver(activity);
    }

    public boolean isReady() {
        return ready;
    }

    public int getBidPrice() {
        return bidPrice;
    }

    /** Bid results would go to the ad server; the stand-in logs them. */
    public void sendWinNotification(Map<String, Object> params) {
        Log.i("StandInAdgain", request.getCodeId() + " win " + params);
    }

    public void sendLossNotification(Map<String, Object> params) {
        Log.i("StandInAdgain", request.getCodeId() + " loss " + params);
    }

    public void destroyAd() {
        ready = false;
        if (view != null) {
            view.close();
            view = null;
        }
    }
}
