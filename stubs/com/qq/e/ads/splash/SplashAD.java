/*
 * Stand-in for the GDT ad SDK, not the real one: a splash ad. fetchAdOnly answers
 * onADLoaded on the main looper when standin.StandInAds fills the position id (at its eCPM),
 * else onNoAD. showAd puts a plain View into the container: exposure on attach, a tap is a click,
 * its close (or its activity finishing) dismisses it.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.Map;

import standin.StandInAdView;
import standin.StandInAds;

public class SplashAD {
    private static final long VALID_MS = 30 * 60 * 1000;

    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private boolean loaded;
    private boolean shown;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        StandInAds.post(() -> {
            loaded = StandInAds.fills(posId);
            if (loaded) {
                listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MS);
            } else {
                listener.onNoAD(AdError.noFill(posId));
            }
        });
    }

    public int getECPM() {
        return loaded ? (int) StandInAds.ecpm(posId) : -1;
    }

    public boolean isValid() {
        return loaded && !shown;
    }

    public void showAd(ViewGroup container) {
        if (!isValid()) {
            return;
        }
        shown = true;
        new StandInAdView(context, posId, new StandInAdView.Events() {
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
                listener.onADDismissed();
            }
        }).showIn(container);
    }

    public void sendWinNotification(Map<String, Object> info) {
        Log.i("StandInGDT", posId + " win " + info);
    }

    public void sendLossNotification(Map<String, Object> info) {
        Log.i("StandInGDT", posId + " loss " + info);
    }
}
