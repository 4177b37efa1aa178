/*
 * Stand-in for the Adgain SDK's InterstitialAd (not the real one): loads from the shared stand-in
 * setting (standin.StandInAds) on the main looper, shows a plain view over the activity and
 * reports show, click, play end and close as that view lives.
 */
package com.adgain.sdk.api;

import android.util.Log;
import android.app.Activity;

import java.util.Map;

import standin.StandInAdView;
import standin.StandInAds;

public class InterstitialAd {
    private final AdRequest request;
    private final InterstitialAdListener listener;
    private boolean ready;
    private int bidPrice;
    private StandInAdView view;

    public InterstitialAd(AdRequest request, InterstitialAdListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        String codeId = request.getCodeId();
        StandInAds.post(() -> {
            if (!StandInAds.fills(codeId)) {
                listener.onInterstitialAdLoadError(AdError.noFill(codeId));
                return;
            }
            bidPrice = (int) Math.round(StandInAds.ecpm(codeId));
            ready = true;
            listener.onInterstitialAdLoadSuccess();
            listener.onInterstitialAdLoadCached();
        });
    }

    public void showAd(Activity activity) {
        if (!ready || activity == null) {
            listener.onInterstitialAdShowError(AdError.notReady());
            return;
        }
        ready = false;
        view = new StandInAdView(activity, request.getCodeId()).events(listener::onInterstitialAdShow,
                listener::onInterstitialAdClick, () -> {
                    listener.onInterstitialAdPlayEnd();
                    listener.onInterstitialAdClosed();
                });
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
