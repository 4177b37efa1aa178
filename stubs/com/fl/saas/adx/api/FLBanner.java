/*
 * Stand-in for the FunLink SDK's banner ad (not the real one): loads from the shared stand-in
 * setting (standin.StandInAds) on the main looper and hands the listener a plain banner view
 * that reports exposure, click and close as it lives.
 */
package com.fl.saas.adx.api;

import android.util.Log;
import android.app.Activity;

import com.fl.saas.adx.base.exception.FLError;
import com.fl.saas.adx.base.interfaces.AdViewBannerListener;

import standin.StandInAdView;
import standin.StandInAds;

public class FLBanner {
    private final Activity activity;
    private final String key;
    private final AdViewBannerListener listener;
    private int ecpm;
    private StandInAdView view;

    public FLBanner(Activity activity, String key, AdViewBannerListener listener) {
        this.activity = activity;
        this.key = key;
        this.listener = listener;
    }

    public void requestBanner() {
        StandInAds.post(() -> {
            if (!StandInAds.fills(key)) {
                listener.onAdFailed(FLError.noFill(key));
                return;
            }
            ecpm = (int) Math.round(StandInAds.ecpm(key));
            view = new StandInAdView(activity, key).events(listener::onAdExposure,
                    () -> listener.onAdClick(key), listener::onClosed);
            listener.onReceived(view);
        });
    }

    public int getEcpm() {
        return ecpm;
    }

    /** Bid results would go to the ad server; the stand-in logs them. */
    public void biddingResultUpload(boolean win, int price, int otherPrice) {
        Log.i("StandInFunLink", key + (win ? " win " : " loss ") + price + " " + otherPrice);
    }

    public void destroy() {
        if (view != null) {
            view.close();
            view = null;
        }
    }
}
