/*
 * Loads one full-screen video ad through TTAdSdk and wraps it in a TemplateAdImpl so it can be bid
 * on and shown as an interstitial. load records the slot, reporter, event flag and listener,
 * builds the wrapper, and requests an ad in the screen's current orientation. When the ad arrives
 * it is stored, priced from the channel's ext params and handed to the load listener. startRender
 * only checks that the ad is held and marks the wrapper ready, and showInteractionAd attaches the
 * interaction listener and plays the video. destroy clears the ad and the listeners that every
 * step checks.
 */
package com.bririvan.sdk.interstitial;

import android.app.Activity;
import android.content.Context;

import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.adcore.AdEventTracker;
import com.bririvan.sdk.adloader.AdCallback;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.log.AdLog;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.bririvan.sdk.report.EventReporter;
import com.bririvan.sdk.template.TemplateAdImpl;
import com.bririvan.sdk.util.CommonUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * GroMore插屏广告(全屏视频)
 */
public class InterstitialAdController extends AdEventTracker {
    /**
     * Null until onFullScreenVideoAdLoad and null again after destroy. startRender and
     * showInteractionAd both test it.
     */
    public TTFullScreenVideoAd fullScreenAd;
    public TemplateAdImpl bidding;
    public AdCallback loadListener;
    public DMTemplateAd.AdListener adListener;

    public void load(Context context, EventReporter tracker, ChannelAdTracker slot, boolean isEventEffective, AdCallback listener) {
        this.adapter = slot;
        this.eventCallback = tracker;
        this.eventFlag = isEventEffective;
        this.loadListener = listener;
        try {
            onRequestStart();
            bidding = new TemplateAdImpl() {
                @Override
                public void setTemplateAdListener(DMTemplateAd.AdListener l) {
                    adListener = l;
                }

                @Override
                public void startRender() {
                    // Nothing is rendered here; the loaded ad is simply taken as ready. Results go
                    // to adListener, so a caller that has not set one hears nothing in either
                    // case.
                    if (fullScreenAd != null) {
                        bidding.setReady(true);
                        if (adListener != null) {
                            adListener.onRenderSuccess();
                        }
                    } else if (adListener != null) {
                        adListener.onRenderFail(-6001, "插屏广告对象为空");
                    }
                }

                @Override
                public void showInteractionAd(Activity activity) {
                    showAd();
                    // OpenUtils.checkActivity guards the Activity before showing. A failed check
                    // or a missing ad undoes the show recorded by showAd through resetState.
                    if (!OpenUtils.checkActivity(activity) || fullScreenAd == null) {
                        AdLog.error("插屏广告->展示失败,广告对象为空");
                        resetState();
                        return;
                    }
                    // Attached on each show, so events from this display go to whatever adListener
                    // is set at that time.
                    fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            if (adListener != null) {
                                adListener.onAdShow();
                            }
                            onExposureSuccess();
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            if (adListener != null) {
                                adListener.onAdClick();
                            }
                            onClick3();
                        }

                        @Override
                        public void onAdClose() {
                            handleClose();
                            // Close is forwarded only when the listener is an
                            // AdInteractionListener; a plain AdListener is not told.
                            if (adListener instanceof DMTemplateAd.AdInteractionListener) {
                                ((DMTemplateAd.AdInteractionListener) adListener).onAdClose();
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            // Completion and skip are only tracked; neither reaches the caller's
                            // listener.
                            handleVideoComplete();
                        }

                        @Override
                        public void onSkippedVideo() {
                            handleSkip();
                        }
                    });
                    fullScreenAd.showFullScreenVideoAd(activity);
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
                    adListener = null;
                    fullScreenAd = null;
                }
            };
            // Orientation is 1 when OpenUtils.isVertical is true and 2 otherwise.
            AdSlot adSlot = new AdSlot.Builder().setCodeId(slot.getChannelPositionId())
                    .setOrientation(OpenUtils.isVertical(context) ? 1 : 2).build();
            TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    failLoad(code + " ,msg = " + message);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // A null ad, or a listener cleared by destroy before the load returned, ends
                    // the load as failed.
                    if (ad == null || loadListener == null) {
                        failLoad("插屏广告对象为空");
                        return;
                    }
                    fullScreenAd = ad;
                    // The bid comes from channelPrice and is set before the listener sees the
                    // wrapper.
                    bidding.setBidPrice(applyPrice(adapter, channelPrice()));
                    loadListener.onAdLoaded(bidding, adapter);
                    onRequestSuccess();
                }

                @Override
                public void onFullScreenVideoCached() {
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                    // Caching is only logged; readiness does not wait for it.
                    AdLog.info("插屏广告资源缓存完成");
                }
            });
        } catch (Throwable e) {
            failLoad("" + e);
        }
    }

    /**
     * Logs the message, tells the load listener if it is still set, and always records the failed
     * request.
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
        // For example, ext params "80" gives 80 and a non-numeric value gives 1. A null adapter is
        // read as an empty string.
        String extParams = adapter != null ? adapter.getExtParams() : "";
        return CommonUtils.isNumeric(extParams) ? Long.parseLong(extParams) : 1;
    }

    @Override
    public String getLogPrefix() {
        return "GroMore->插屏广告->";
    }
}
