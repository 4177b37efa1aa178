/*
 * Stand-in for the GDT ad SDK, not the real one: a reward video. loadAD answers
 * onADLoad on the main looper when standin.StandInAds fills the position id (at its eCPM), else
 * onError. showAD puts a plain View over the activity: show on attach, then the (instant) video
 * completes and the reward is given; a tap is a click, its close the ad's close.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;

import standin.StandInAdView;
import standin.StandInAds;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;

    /**
     * volumeOn is dropped here; GDT uses it to start the video with sound on or off.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        StandInAds.post(() -> {
            loaded = StandInAds.fills(posId);
            if (loaded) {
                listener.onADLoad();
            } else {
                listener.onError(AdError.noFill(posId));
            }
        });
    }

    public int getECPM() {
        return loaded ? (int) StandInAds.ecpm(posId) : -1;
    }

    public boolean isValid() {
        return loaded && !shown;
    }

    public void showAD(Activity activity) {
        if (!isValid()) {
            return;
        }
        shown = true;
        new StandInAdView(activity, posId, new StandInAdView.Events() {
            @Override
            public void onShow() {
                listener.onADShow();
                // Completion and reward come one main-looper turn after the show, with no playback
                // in between; GDT sends them only after the video has played.
                StandInAds.post(() -> {
                    listener.onVideoComplete();
                    listener.onReward(Collections.singletonMap("transId", posId));
                });
            }

            @Override
            public void onClick() {
                listener.onADClick();
            }

            @Override
            public void onClose() {
                listener.onADClose();
            }
        }).showOver(activity);
    }

    public void sendWinNotification(Map<String, Object> info) {
        Log.i("StandInGDT", posId + " win " + info);
    }

    public void sendLossNotification(Map<String, Object> info) {
        Log.i("StandInGDT", posId + " loss " + info);
    }
}
