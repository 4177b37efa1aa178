/*
 * Stand-in for the Talnobex (WM) SDK's WMAdInterstitial (not the real one): loads from the shared
 * stand-in setting (standin.StandInAds) on the main looper (request, then loaded or empty), shows
 * a plain view over the activity and reports render, show, click and close as that view lives.
 */
package com.talnobex.appsdkdex.ads;

import android.util.Log;
import android.app.Activity;

import com.talnobex.common.bean.WMAdSlot;

import java.util.Map;

import standin.StandInAdView;
import standin.StandInAds;

public class WMAdInterstitial {
    private final String slotId;
    private final AdInterstitialListener listener;
    private boolean ready;
    private int ecpm;
    private StandInAdView view;

    public WMAdInterstitial(WMAdSlot slot, AdInterstitialListener listener) {
        slotId = slot.getSlotId();
        this.listener = listener;
    }

    public void load() {
        listener.onRequest();
        StandInAds.post(() -> {
            if (!StandInAds.fills(slotId)) {
                listener.onEmpty();
                return;
            }
            ecpm = (int) Math.round(StandInAds.ecpm(slotId));
            ready = true;
            listener.onLoad();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public int getECPM() {
        return ecpm;
    }

    public void show(Activity activity) {
        if (!ready || activity == null) {
            listener.onRenderFail(400, "ad not ready");
            return;
        }
        ready = false;
        view = new StandInAdView(activity, slotId).events(listener::onShow, listener::onClick, listener::onClose);
        listener.onRenderSuccess();
        view.showOver(activity);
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

    public interface AdInterstitialListener {
        void onRequest();

        void onLoad();

        void onEmpty();

        void onError(int code, String message);

        void onRenderSuccess();

        void onRenderFail(int code, String message);

        void onShow();

        void onClick();

        void onClose();
    }
}
