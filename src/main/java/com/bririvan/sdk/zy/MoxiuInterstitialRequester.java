/*
 * Requests one interstitial ad through ZyAdLoader and wraps it as a template ad, which ZY shows in
 * its own page over the given activity. Load results go to the AdCallback passed to requestAd.
 * Render, show, click and close go to the listener the media sets; it is stored here so ZY's
 * callbacks can reach it.
 */
package com.bririvan.sdk.zy;

import android.app.Activity;

import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.adloader.AdCallback;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.bririvan.sdk.report.EventReporter;
import com.zy.advsdk.ads.ZYAd;
import com.zy.advsdk.ads.ZYAdNative;

/**
 * 魔秀插屏广告
 */
public class MoxiuInterstitialRequester extends ZyAdLoader {
    public AdCallback callback;
    public DMTemplateAd.AdListener adListener;

    public void requestAd(Activity activity, EventReporter reporter, ChannelAdTracker slot, boolean eventFlag, AdCallback callback) {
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
                // Ready follows whether an ad is held. The render is reported synchronously, so a
                // listener set after startRender hears nothing.
                setReady(zyAd != null);
                if (adListener != null && zyAd != null) {
                    adListener.onRenderSuccess();
                } else if (adListener != null) {
                    // If no listener is set and no ad is held, nothing is reported at all.
                    adListener.onRenderFail(-6001, "插屏广告对象为空");
                }
            }

            @Override
            public void showInteractionAd(Activity activity) {
                showAd();
                // showAd is called even when nothing can be shown; resetState follows when the
                // activity fails OpenUtils.checkActivity or no ad is held.
                if (!OpenUtils.checkActivity(activity) || zyAd == null) {
                    resetState();
                    return;
                }
                zyAd.show(activity);
            }
        };
    }

    @Override
    public void request(ZYAdNative adNative, String posId, ZYAd.LoadListener listener) {
        // ZY's interstitial load call; the listener is ZyAdLoader's price check.
        adNative.loadInterstitialAd(posId, listener);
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
    public void onAdClose() {
        super.onAdClose();
        // Only a listener that implements AdInteractionListener gets the close, and only after
        // ZyAdLoader's close handling.
        if (adListener instanceof DMTemplateAd.AdInteractionListener) {
            ((DMTemplateAd.AdInteractionListener) adListener).onAdClose();
        }
    }

    @Override
    public String getLogPrefix() {
        return "魔秀->插屏广告->";
    }
}
