/*
 * Bridges one HX template native ad to the mediation. The constructor replaces the response's
 * interaction listener with one that reports show and click to the mediation base class and to the
 * loader's listener. getExpressView hands over the HX view itself, and a close is forwarded only
 * as a dislike.
 */
package com.welbetia.sdk.custom.gromore;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.welbetia.sdk.api.natives.HXNativeAd;
import com.welbetia.sdk.api.natives.HXNativeAdInteractionListener;
import com.welbetia.sdk.api.natives.HXNativeAdResponse;

/**
 * A template feed ad for the mediation: the HX ad's own view, whose show, click and close go to
 * the mediation and to the feed loader's interaction listener.
 */
public class HXFeedExpressAd extends MediationCustomNativeAd {
    private final HXNativeAdResponse response;

    public HXFeedExpressAd(Context context, HXNativeAd nativeAd, HXNativeAdResponse response, HXCustomFeedLoader loader) {
        this.response = response;
        response.setInteractionListener(new HXNativeAdInteractionListener() {
            @Override
            public void onAdShow() {
                callAdShow();
                // The loader's listener is read when the event fires, so a listener set after
                // construction still receives events; with none set, only the mediation is told.
                if (loader.getAdInteractionListener() != null) {
                    loader.getAdInteractionListener().onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                callAdClick();
                if (loader.getAdInteractionListener() != null) {
                    loader.getAdInteractionListener().onAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                // A close is not reported to the mediation base class, only as onDislikeClicked to
                // the loader's listener.
                if (loader.getAdInteractionListener() != null) {
                    loader.getAdInteractionListener().onDislikeClicked();
                }
            }
        });
    }

    @Override
    public View getExpressView() {
        return response.getExpressAdView();
    }
}
