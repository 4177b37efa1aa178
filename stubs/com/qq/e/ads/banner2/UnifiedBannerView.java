/*
 * Stand-in for the GDT ad SDK, not the real one: a banner, itself a plain View.
 * loadAD answers onADReceive on the main looper when standin.StandInAds fills the position id
 * (at its eCPM), else onNoAD; attached it reports exposure, tapped a click, its close onADClosed.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.util.Log;

import com.qq.e.comm.util.AdError;

import java.util.Map;

import standin.StandInAdView;
import standin.StandInAds;

public class UnifiedBannerView extends StandInAdView {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean loaded;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity, posId, null);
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

    public int getECPM() {
        return loaded ? (int) StandInAds.ecpm(posId) : -1;
    }

    public boolean isValid() {
        return loaded && !isClosed();
    }

    public void sendWinNotification(Map<String, Object> info) {
        Log.i("StandInGDT", posId + " win " + info);
    }

    public void sendLossNotification(Map<String, Object> info) {
        Log.i("StandInGDT", posId + " loss " + info);
    }

    public void destroy() {
        close();
    }

    @Override
    protected void onAdShow() {
        listener.onADExposure();
    }

    @Override
    protected void onAdClick() {
        listener.onADClicked();
    }

    @Override
    protected void onAdClose() {
        listener.onADClosed();
    }
}
