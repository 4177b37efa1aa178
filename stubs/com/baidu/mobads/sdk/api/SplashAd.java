/*
 * Stand-in for the Baidu ad SDK, not the real one: a splash ad. load answers
 * onADLoaded and onAdCacheSuccess on the main looper when standin.StandInAds fills the ad place
 * id (its eCPM is the ECPM level), else onAdFailed. show puts a plain View into the container:
 * present and exposed on attach, a tap is a click, its close (or its activity finishing) dismisses.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;

import standin.StandInAdView;
import standin.StandInAds;

public class SplashAd {
    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private boolean loaded;

    public SplashAd(Context context, String adPlaceId, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        StandInAds.post(() -> {
            loaded = StandInAds.fills(adPlaceId);
            if (loaded) {
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            } else {
                listener.onAdFailed("no fill for " + adPlaceId);
            }
        });
    }

    public String getECPMLevel() {
        return loaded ? String.valueOf((long) StandInAds.ecpm(adPlaceId)) : "";
    }

    public String getPECPM() {
        return getECPMLevel();
    }

    public void show(ViewGroup container) {
        if (!loaded) {
            return;
        }
        loaded = false;
        new StandInAdView(context, adPlaceId, new StandInAdView.Events() {
            @Override
            public void onShow() {
                listener.onAdPresent();
                listener.onAdExposed();
            }

            @Override
            public void onClick() {
                listener.onAdClick();
            }

            @Override
            public void onClose() {
                listener.onAdDismissed();
            }
        }).showIn(container);
    }

    public void biddingSuccess(java.util.LinkedHashMap<String, Object> info, BiddingListener listener) {
        BaiduBidding.notice(adPlaceId, true, info, listener);
    }

    public void biddingFail(java.util.LinkedHashMap<String, Object> info, BiddingListener listener) {
        BaiduBidding.notice(adPlaceId, false, info, listener);
    }
}
