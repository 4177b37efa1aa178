/*
 * Requests one splash ad through ZyAdLoader and wraps it as a template ad, which ZY draws into a
 * container the media supplies. Load and render results go to the TemplateAdCallback passed to
 * loadAd. Show, click and close go to the splash listener set on the ad, which is stored here so
 * ZY's callbacks can reach it.
 */
package com.bririvan.sdk.zy;

import android.app.Activity;
import android.view.ViewGroup;

import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.adloader.TemplateAdCallback;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.report.EventReporter;
import com.zy.advsdk.ads.ZYAd;
import com.zy.advsdk.ads.ZYAdNative;

/**
 * 魔秀开屏广告
 */
public class SplashAdAdapter extends ZyAdLoader {
    public TemplateAdCallback callback;
    public DMTemplateAd.SplashAdListener splashListener;

    public void loadAd(Activity activity, EventReporter reporter, ChannelAdTracker slot, TemplateAdCallback callback) {
        this.callback = callback;
        // Splash requests always pass true as the event flag.
        start(activity, reporter, slot, true);
    }

    @Override
    public ZyTemplateAd createAd() {
        return new ZyTemplateAd() {
            @Override
            public void startRender() {
                if (zyAd != null && callback != null) {
                    setReady(true);
                    callback.onAdRendered(this, "魔秀");
                    // Render success is tracked only after the callback has the ad.
                    onRenderSuccess2();
                } else if (callback != null) {
                    callback.onRenderFail(-6001, "开屏广告对象为空");
                }
            }

            @Override
            public void setSplashAdListener(DMTemplateAd.SplashAdListener listener) {
                splashListener = listener;
            }

            @Override
            public void showSplashAd(ViewGroup container) {
                showAd();
                // showAd runs first; a null container or no held ad then calls resetState and
                // shows nothing, and the splash listener is not told.
                if (container == null || zyAd == null) {
                    resetState();
                    return;
                }
                // ZY draws the ad into the media's container instead of opening its own page.
                zyAd.showIn(container);
            }
        };
    }

    @Override
    public void request(ZYAdNative adNative, String posId, ZYAd.LoadListener listener) {
        adNative.loadSplashAd(posId, listener);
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
        if (splashListener != null) {
            splashListener.onAdShow();
        }
        super.onAdShow();
    }

    @Override
    public void onAdClick() {
        if (splashListener != null) {
            splashListener.onAdClick();
        }
        super.onAdClick();
    }

    @Override
    public void onAdClose() {
        super.onAdClose();
        if (splashListener != null) {
            // Every close is reported with the fixed value 1, after ZyAdLoader's close handling.
            splashListener.onAdClose(1);
        }
    }

    @Override
    public String getLogPrefix() {
        return "魔秀->开屏广告->";
    }
}
