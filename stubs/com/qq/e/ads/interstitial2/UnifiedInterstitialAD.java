/*
 * Stand-in for the GDT ad SDK, not the real one: an interstitial (half or full
 * screen). loadAD / loadFullScreenAD answer onADReceive on the main looper when
 * standin.StandInAds fills the position id (at its eCPM), else onNoAD. show puts a plain View
 * over the activity: exposure on attach, a tap is a click, its close or destroy() the close.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.util.Log;

import com.qq.e.comm.util.AdError;

import java.util.Map;

import standin.StandInAdView;
import standin.StandInAds;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;
    private StandInAdView view;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandInAds.post(() -> {
            loaded = StandInAds.fills(posId);
            if (loaded) {
                listener.onADReceive();
            } else {
                listener.onNoAD(AdError.noFill(posId));
            }
        });
    }

    /** The stand-in ad plays no video, so the option is taken and not used. */
    public void setVideoOption(com.qq.e.ads.cfg.VideoOption option) {
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public int getECPM() {
        return loaded ? (int) StandInAds.ecpm(posId) : -1;
    }

    public boolean isValid() {
        return loaded && view == null;
    }

    public void show() {
        showFullScreenAD(activity);
    }

    public void showFullScreenAD(Activity host) {
        if (!isValid()) {
            return;
        }
        view = new StandInAdView(host, posId, new StandInAdView.Events() {
            @Override
            public void onShow() {
                listener.onADExposure();
            }

            @Override
            public void onClick() {
                listener.onADClicked();
            }

            @Override
            public void onClose() {
                listener.onADClosed();
            }
        });
        view.showOver(host);
    }

    public void sendWinNotification(Map<String, Object> info) {
        Log.i("StandInGDT", posId + " win " + info);
    }

    public void sendLossNotification(Map<String, Object> info) {
        Log.i("StandInGDT", posId + " loss " + info);
    }

    public void destroy() {
        if (view != null) {
            view.close();
        }
        loaded = false;
    }
}
