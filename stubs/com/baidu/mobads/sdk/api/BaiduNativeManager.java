/*
 * Stand-in for the Baidu ad SDK, not the real one: the feed (express) ad loader.
 * loadExpressAd answers onNativeLoad on the main looper with one response for the ad place id
 * when standin.StandInAds fills it (its eCPM is the ECPM level), else onNoAd.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import standin.StandInAds;

public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> responses);

        void onNativeFail(int code, String msg, ExpressResponse response);

        void onNoAd(int code, String msg, ExpressResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void loadExpressAd(ExpressAdListener listener) {
        StandInAds.post(() -> {
            if (StandInAds.fills(adPlaceId)) {
                listener.onNativeLoad(Collections.singletonList(new StandInExpressResponse(context, adPlaceId)));
            } else {
                listener.onNoAd(30001, "no fill for " + adPlaceId, null);
            }
        });
    }
}
