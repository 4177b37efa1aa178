/*
 * Stand-in for the Adgain SDK's SplashAd (not the real one): loads from the shared stand-in
 * setting (standin.StandInAds) on the main looper, shows a plain view in the given container and
 * reports show, click and close as that view lives.
 */
package com.adgain.sdk.api;

import android.util.Log;
import android.view.ViewGroup;

import java.util.Map;

import standin.StandInAdView;
import standin.StandInAds;

public class SplashAd {
    private final AdRequest request;
    private final SplashAdListener listener;
    private boolean ready;
    private int bidPrice;
    private StandInAdView view;

    public SplashAd(AdRequest request, SplashAdListener listener, int timeoutMs) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        String codeId = request.getCodeId();
        StandInAds.post(() -> {
            if (!StandInAds.fills(codeId)) {
                listener.onSplashAdLoadFail(AdError.noFill(codeId));
                return;
            }
            bidPrice = (int) Math.round(StandInAds.ecpm(codeId));
            ready = true;
            listener.onAdLoadSuccess();
            listener.onAdCacheSuccess();
        });
    }

    public void showAd(ViewGroup container) {
        if (!ready || container == null) {
            listener.onSplashAdShowError(AdError.notReady());
            return;
        }
        ready = false;
        view = new StandInAdView(container.getContext(), request.getCodeId()).events(listener::onSplashAdShow,
                listener::onSplashAdClick, () -> listener.onSplashAdClose(true));
        view.showIn(container);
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
