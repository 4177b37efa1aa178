/*
 * Requests one feed ad through ZyAdLoader and wraps it as a template ad whose view is the ZY ad's
 * own view. Load results go to the AdCallback given to requestAd. Render, show and click go to the
 * listener the media sets on the template ad; that listener is kept in this loader so ZY's show
 * and click callbacks can reach it.
 */
package com.bririvan.sdk.zy;

import android.app.Activity;

import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.adloader.AdCallback;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.report.EventReporter;
import com.bririvan.sdk.runtime.SdkRuntime;
import com.zy.advsdk.ads.ZYAd;
import com.zy.advsdk.ads.ZYAdNative;

/**
 * 魔秀信息流模板广告
 */
public class MoxiuFeedRequester extends ZyAdLoader {
    public AdCallback callback;
    public DMTemplateAd.AdListener adListener;

    public void requestAd(Activity activity, EventReporter reporter, ChannelAdTracker slot, DMAdConfig config, boolean eventFlag, AdCallback callback) {
        // Stored before start, because start may report through loaded or failed.
        this.callback = callback;
        start(activity, reporter, slot, eventFlag);
    }

    @Override
    public ZyTemplateAd createAd() {
        return new ZyTemplateAd() {
            @Override
            public void setTemplateAdListener(DMTemplateAd.AdListener listener) {
                adListener = listener;
            }

            @Override
            public void startRender() {
                // onRenderStart is called before the null check, so it also comes before
                // onRenderFailed.
                onRenderStart();
                // zyAd stays null until a priced ad loads, and destroy sets it back to null.
                if (zyAd == null) {
                    if (adListener != null) {
                        adListener.onRenderFail(-6001, "信息流广告对象为空");
                    }
                    onRenderFailed();
                    return;
                }
                // The ZY ad's view becomes the template view, and the ad counts as ready before
                // the success is posted.
                setTemplateView(zyAd.getAdView());
                setReady(true);
                // Told after this call returns, as a render is: the media may set its listener
                // just after startRender.
                SdkRuntime.getAdManager().getHandler().post(() -> {
                    if (adListener != null) {
                        adListener.onRenderSuccess();
                    }
                    // Runs inside the posted task, after the media listener has been told.
                    onRenderSuccess2();
                });
            }
        };
    }

    @Override
    public void request(ZYAdNative adNative, String posId, ZYAd.LoadListener listener) {
        // ZY's feed load call; the listener is ZyAdLoader's price check.
        adNative.loadFeedAd(posId, listener);
    }

    @Override
    public void loaded() {
        if (callback != null) {
            callback.onAdLoaded(bidAd, adapter);
        }
    }

    @Override
    public void failed(String msg) {
        if (callback != null) {
            callback.onLoadFail(msg);
        }
    }

    @Override
    public void onAdShow() {
        // The media listener hears about the show before ZyAdLoader's exposure tracking runs.
        if (adListener != null) {
            adListener.onAdShow();
        }
        super.onAdShow();
    }

    @Override
    public void onAdClick() {
        if (adListener != null) {
            adListener.onAdClick();
        }
        super.onAdClick();
    }

    @Override
    public String getLogPrefix() {
        return "魔秀->信息流广告->";
    }
}
