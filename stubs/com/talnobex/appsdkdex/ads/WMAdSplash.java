/*
 * Stand-in for the Talnobex (WM) SDK's splash ad (not the real one): loads from the shared
 * stand-in setting (standin.StandInAds) on the main looper (the request answered with the ad, or
 * no ad), shows a plain view in the container and reports exposure, click and dismiss as that
 * view lives.
 */
package com.talnobex.appsdkdex.ads;

import android.util.Log;
import android.content.Context;
import android.view.ViewGroup;

import com.talnobex.common.Ilistener.XAdSplashListener;
import com.talnobex.common.bean.WMAdSlot;

import java.util.Map;

import standin.StandInAdView;
import standin.StandInAds;

public class WMAdSplash {
    private final String slotId;
    private final XAdSplashListener listener;
    private boolean ready;
    private int ecpm;
    private StandInAdView view;

    public WMAdSplash(Context context, WMAdSlot slot, XAdSplashListener listener) {
        slotId = slot.getSlotId();
        this.listener = listener;
    }

    public void load() {
        StandInAds.post(() -> {
            if (!StandInAds.fills(slotId)) {
                listener.onNoAd("no fill for " + slotId);
                return;
            }
            ecpm = (int) Math.round(StandInAds.ecpm(slotId));
            ready = true;
            listener.onAdRequest();
            listener.onAdDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public int getECPM() {
        return ecpm;
    }

    public void show(ViewGroup container) {
        if (!ready || container == null) {
            listener.onExposureFailed("ad not ready");
            return;
        }
        ready = false;
        view = new StandInAdView(container.getContext(), slotId).events(listener::onExposure, listener::onClick,
                listener::onAdDismissed);
        view.showIn(container);
    }

    /** Bid results would go to the ad server; the stand-in logs them. */
    public void sendWinNotificationWithInfo(Map<String, Object> info) {
        Log.i("StandInWM", slotId + " win " + info);
    }

    public void sendLossNotificationWithInfo(Map<String, Object> info) {
        Log.i("StandInWM", slotId + " loss " + info);
    }

    public void destroy() {
        ready = false;
        if (view != null) {
            view.close();
            view = null;
        }
    }
}
