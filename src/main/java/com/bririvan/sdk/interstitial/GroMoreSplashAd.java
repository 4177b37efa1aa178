/*
 * Loads a splash ad through TTAdSdk's splash loader and exposes it as a TemplateAdImpl for the
 * bidding and display flow. loadSplashAd2 stores the slot, reporter and listener, builds the
 * wrapper, then requests a full-screen ad with TIMEOUT_MS passed as the limit. A load by itself is
 * only logged; the ad is stored, priced and passed to the listener once the SDK reports it
 * rendered. startRender then just marks the wrapper ready, and showSplashAd attaches the
 * interaction listener and shows the view. destroy clears the shared fields that every callback
 * checks.
 */
package com.bririvan.sdk.interstitial;

import android.content.Context;
import android.view.ViewGroup;

import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.adcore.AdEventTracker;
import com.bririvan.sdk.adloader.TemplateAdCallback;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.error.ErrorReporter;
import com.bririvan.sdk.log.AdLog;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.bririvan.sdk.report.EventReporter;
import com.bririvan.sdk.template.TemplateAdImpl;
import com.bririvan.sdk.util.CommonUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * GroMore开屏广告: the ad counts as loaded once GroMore has rendered it.
 */
public class GroMoreSplashAd extends AdEventTracker {
    /**
     * Passed to loadSplashAd as its timeout argument.
     */
    public static final int TIMEOUT_MS = 3500;
    /**
     * Stays null until onSplashRenderSuccess, so startRender and showSplashAd fail until the SDK
     * has both loaded and rendered the ad.
     */
    public CSJSplashAd splashAd;
    public TemplateAdImpl bidding;
    public TemplateAdCallback loadListener;
    public DMTemplateAd.SplashAdListener splashListener;

    public void loadSplashAd2(Context context, EventReporter tracker, ChannelAdTracker slot, DMAdConfig config, TemplateAdCallback listener) {
        this.adapter = slot;
        this.eventCallback = tracker;
        this.loadListener = listener;
        try {
            // The request is marked started before the wrapper is built, so an exception during
            // construction is still paired with onRequestFailed through failLoad.
            onRequestStart();
            bidding = new TemplateAdImpl() {
                @Override
                public void startRender() {
                    onRenderStart();
                    // The SDK has already rendered the ad, so this only confirms the ad survived
                    // until now. After destroy both fields are null and the render is reported
                    // failed, with -6001 going to the listener only if it is still set.
                    if (splashAd == null || loadListener == null) {
                        AdLog.error("开屏广告对象为空,渲染失败");
                        if (loadListener != null) {
                            ErrorReporter.prepare();
                            loadListener.onRenderFail(-6001, "开屏广告对象为空,渲染失败");
                        }
                        onRenderFailed();
                        return;
                    }
                    bidding.setReady(true);
                    loadListener.onAdRendered(bidding, "GroMore");
                    onRenderSuccess2();
                }

                @Override
                public void setSplashAdListener(DMTemplateAd.SplashAdListener l) {
                    splashListener = l;
                }

                @Override
                public void showSplashAd(ViewGroup container) {
                    showAd();
                    if (container == null || splashAd == null) {
                        AdLog.error("开屏广告->展示失败,广告对象或广告容器为空");
                        resetState();
                        return;
                    }
                    // The interaction listener is attached at show time, right before
                    // showSplashView. Events from this display therefore go to whichever
                    // splashListener is set at that point.
                    splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override
                        public void onSplashAdShow(CSJSplashAd ad) {
                            if (splashListener != null) {
                                splashListener.onAdShow();
                            }
                            onExposureSuccess();
                        }

                        @Override
                        public void onSplashAdClick(CSJSplashAd ad) {
                            if (splashListener != null) {
                                splashListener.onAdClick();
                            }
                            onClick3();
                        }

                        @Override
                        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                            handleClose();
                            if (splashListener != null) {
                                // The SDK's close type is passed through unchanged.
                                splashListener.onAdClose(closeType);
                            }
                        }
                    });
                    splashAd.showSplashView(container);
                }

                @Override
                public void biddingSuccess(long bid) {
                    onBiddingWin();
                }

                @Override
                public void biddingFailed(long winnerPrice, DMAdBiddingCode code) {
                    onBiddingFailed();
                }

                @Override
                public void destroy() {
                    loadListener = null;
                    splashListener = null;
                    splashAd = null;
                }
            };
            // The accepted size is the screen width and height from OpenUtils, so the splash is
            // requested at full-screen size.
            AdSlot adSlot = new AdSlot.Builder().setCodeId(slot.getChannelPositionId())
                    .setExpressViewAcceptedSize(OpenUtils.getScreenWidth(context), OpenUtils.getScreenHeight(context)).build();
            TTAdSdk.getAdManager().createAdNative(context).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                @Override
                public void onSplashLoadSuccess(CSJSplashAd ad) {
                    // Success here is only logged; the ad is not kept or priced until
                    // onSplashRenderSuccess.
                    AdLog.info("开屏广告加载成功,等待渲染");
                }

                @Override
                public void onSplashLoadFail(CSJAdError error) {
                    // The message is built as the code followed by the text. For example, code 5
                    // with msg timeout gives "5 ,msg = timeout". A null error uses a fixed message
                    // instead.
                    failLoad(error != null ? error.getCode() + " ,msg = " + error.getMsg() : "开屏广告加载失败");
                }

                @Override
                public void onSplashRenderSuccess(CSJSplashAd ad) {
                    if (ad == null || loadListener == null) {
                        failLoad("开屏广告对象为空");
                        return;
                    }
                    // Storing the ad here is what makes the wrapper usable. The bid comes from
                    // channelPrice rather than the SDK, and it is set before the listener is given
                    // the wrapper.
                    splashAd = ad;
                    bidding.setBidPrice(applyPrice(adapter, channelPrice()));
                    loadListener.onAdLoaded(bidding, adapter);
                    onRequestSuccess();
                }

                @Override
                public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                    failLoad(error != null ? error.getCode() + " ,msg = " + error.getMsg() : "开屏广告渲染失败");
                }
            }, TIMEOUT_MS);
        } catch (Throwable e) {
            failLoad("" + e);
        }
    }

    /**
     * Logs the message, notifies the load listener if it is still set, and always marks the
     * request failed. SDK load failures, SDK render failures and thrown exceptions all end here.
     */
    public final void failLoad(String msg) {
        AdLog.error(msg);
        if (loadListener != null) {
            loadListener.onLoadFail(msg);
        }
        onRequestFailed();
    }

    /**
     * GroMore gives no price: the channel's eCPM comes with the position's ext params.
     */
    public final long channelPrice() {
        // Digits in ext params become the price, so "350" gives 350, while text such as "abc"
        // falls back to 1. A null adapter is read as an empty string. A digit string too large for
        // a long makes parseLong throw.
        String extParams = adapter != null ? adapter.getExtParams() : "";
        return CommonUtils.isNumeric(extParams) ? Long.parseLong(extParams) : 1;
    }

    @Override
    public String getLogPrefix() {
        return "GroMore->开屏广告->";
    }
}
