/*
 * Stand-in for the Baidu ad SDK, not the real one: an interstitial. load answers
 * onADLoaded and onAdCacheSuccess on the main looper when standin.StandInAds fills the ad place
 * id (its eCPM is the ECPM level), else onNoAd. show puts a plain View over the activity:
 * exposed on attach, a tap is a click, its close the ad's close.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;

import standin.StandInAdView;
import standin.StandInAds;

public class ExpressInterstitialAd {
    private final Activity activity;
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private boolean loaded;

    public ExpressInterstitialAd(Activity activity, String adPlaceId) {
        this.activity = activity;
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        StandInAds.post(() -> {
            loaded = StandInAds.fills(adPlaceId);
            if (loaded) {
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            } else {
                listener.onNoAd(30001, "no fill for " + adPlaceId);
            }
        });
    }

    public String getECPMLevel() {
        return loaded ? String.valueOf((long) StandInAds.ecpm(adPlaceId)) : "";
    }

    public void show() {
        if (!loaded) {
            listener.onADExposureFailed();
            return;
        }
        loaded = false;
        new StandInAdView(activity, adPlaceId, new StandInAdView.Events() {
            @Override
            public void onShow() {
                listener.onADExposed();
            }

            @Override
            public void onClick() {
                listener.onAdClick();
            }

            @Override
            public void onClose() {
                listener.onAdClose();
            }
        }).showOver(activity);
    }

    public void biddingSuccess(java.util.LinkedHashMap<String, Object> info, BiddingListener listener) {
        BaiduBidding.notice(adPlaceId, true, info, listener);
    }

    public void biddingFail(java.util.LinkedHashMap<String, Object> info, BiddingListener listener) {
        BaiduBidding.notice(adPlaceId, false, info, listener);
    }
}
