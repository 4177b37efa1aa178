/*
 * Stand-in for the Baidu ad SDK, not the real one: a reward video. load() answers on the main
 * looper from standin.StandInAds (the code id's eCPM as getECPMLevel, or a no-fill failure);
 * show() puts a plain View over the resumed activity: show on attach, then the (instant) video
 * completes and the reward is verified; a tap is a click, its close closes the ad.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import standin.StandInAdView;
import standin.StandInAds;

public class RewardVideoAd {
    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private boolean loaded;

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void playCompletion();

        void onRewardVerify(boolean rewardVerify);
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    /** The user id and extra data of a server-side reward check; taken and not used. */
    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    public void load() {
        StandInAds.post(() -> {
            loaded = StandInAds.fills(adPlaceId);
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailed("no fill for " + adPlaceId);
            }
        });
    }

    public boolean isReady() {
        return loaded;
    }

    public String getECPMLevel() {
        return loaded ? String.valueOf((long) StandInAds.ecpm(adPlaceId)) : "";
    }

    public void show() {
        Activity host = context instanceof Activity ? (Activity) context : StandInAdView.resumedActivity();
        if (!loaded || host == null) {
            return;
        }
        loaded = false;
        new StandInAdView(host, adPlaceId, new StandInAdView.Events() {
            @Override
            public void onShow() {
                listener.onAdShow();
                StandInAds.post(() -> {
                    listener.playCompletion();
                    listener.onRewardVerify(true);
                });
            }

            @Override
            public void onClick() {
                listener.onAdClick();
            }

            @Override
            public void onClose() {
                listener.onAdClose(1f);
            }
        }).showOver(host);
    }

    public void biddingSuccess(java.util.LinkedHashMap<String, Object> info, BiddingListener listener) {
        BaiduBidding.notice(adPlaceId, true, info, listener);
    }

    public void biddingFail(java.util.LinkedHashMap<String, Object> info, BiddingListener listener) {
        BaiduBidding.notice(adPlaceId, false, info, listener);
    }
}
