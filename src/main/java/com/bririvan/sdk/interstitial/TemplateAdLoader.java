/*
 * Loads one express feed ad through the TTAdSdk, prices it and hands it to the caller as a
 * biddable template ad, then drives its rendering and reports each stage to the inherited event
 * tracker. loadAd stores the callbacks, builds a BiddingTemplateAd, sizes an AdSlot and requests
 * the feed ad. On success the first ad is kept in feedAd, priced from the channel's ext params and
 * passed to AdCallback.onAdLoaded. The caller then sets listeners on the returned ad and calls
 * startRender, whose TemplateRenderListener and DislikeCallback forward SDK events to those
 * listeners through the loader's public fields. destroy clears those fields and the feed ad.
 */
package com.bririvan.sdk.interstitial;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.adcore.AdEventTracker;
import com.bririvan.sdk.adloader.AdCallback;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.error.ErrorReporter;
import com.bririvan.sdk.log.AdLog;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.bririvan.sdk.report.EventReporter;
import com.bririvan.sdk.template.TemplateAdImpl;
import com.bririvan.sdk.util.CommonUtils;

import java.util.List;

/**
 * @apiNote 模板广告加载类
 */
public class TemplateAdLoader extends AdEventTracker {

    /**
     * Shared state reached by the inner classes: bidding is rebuilt on each loadAd, feedAd is set
     * when the SDK returns ads, and the three listeners are read on every callback and cleared by
     * destroy.
     */
    public TemplateAdImpl bidding;
    public TTFeedAd feedAd;
    public DMTemplateAd.DislikeAdListener dislikeListener;
    public DMTemplateAd.AdListener adListener;
    public AdCallback loadListener;

    @Override
    public String getLogPrefix() {
        return "";
    }

    /**
     * Every failure path, whether a missing config, an SDK error, an empty result or a thrown
     * exception, ends in failLoad, which reports onLoadFail to the callback stored here.
     */
    public void loadAd(Context context, EventReporter tracker, ChannelAdTracker Adapter, DMAdConfig channelConfig, boolean isEventEffective, AdCallback loadListener) {
        //保存回调函数监听
        this.adapter = Adapter;
        this.loadListener = loadListener;
        this.eventCallback = tracker;
        this.eventFlag = isEventEffective;
        // Exceptions thrown while building the request, before any SDK callback runs, are turned
        // into a load failure by the outer catch.
        try {
            onRequestStart();
            this.bidding = new BiddingTemplateAd(this, context);
            if (channelConfig != null) {

                float width = channelConfig.getViewWidth();
                float height = channelConfig.getViewHeight();
                AdLog.info("" + width + "" + height + "");
                // A non-positive configured width falls back to the px2dip of the screen width
                // minus 30; if px2dip returns 360, the slot width is 330.
                if (width <= 0) {
                    width = OpenUtils.px2dip(context, OpenUtils.getScreenWidth(context)) - 30;
                }
                // A non-positive configured height falls back to 108.
                if (height <= 0) {
                    height = 108;
                }
                // Only one ad is requested, and onFeedAdLoad uses just the first element of the
                // result.
                AdSlot adSlot = new AdSlot.Builder().setCodeId(Adapter.getChannelPositionId()).setExpressViewAcceptedSize(width, height).setAdCount(1).build();

                TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        failLoad(code + "" + message);

                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> ads) {
                        try {
                            // A null loadListener, for example after destroy cleared it, is also
                            // treated as failure; failLoad then only logs and reports
                            // onRequestFailed.
                            if (ads == null || ads.isEmpty() || TemplateAdLoader.this.loadListener == null) {
                                failLoad("");
                                return;
                            }

                            feedAd = ads.get(0);
                            if (feedAd == null || bidding == null) {
                                failLoad("");
                                return;
                            }
                            // These defaults mean a channel with no adapter or non-numeric ext
                            // params is priced at ecpm 1 with profit rate 0.
                            int profitRate = 0;
                            int ecpm = 1;
                            // ecpm is taken from the channel's ext params when they are numeric
                            if (adapter != null) {
                                profitRate = adapter.getProfitRate();
                                String extParams = adapter.getExtParams();
                                AdLog.debug("" + extParams + "");
                                if (CommonUtils.isNumeric(extParams)) {
                                    // If isNumeric accepts a string that Integer.valueOf rejects,
                                    // such as one beyond int range, the exception reaches the
                                    // catch below and the load fails.
                                    ecpm = Integer.valueOf(extParams);
                                }
                            }

                            // The adapter records both the original and the scaled price, and the
                            // scaled one becomes the bid price on the template ad.
                            long originalPrice = ecpm;
                            long price = scalePrice(originalPrice, profitRate);

                            if (adapter != null) {
                                adapter.setOriginalPrice(originalPrice);
                                adapter.setNetPrice(price);
                                adapter.setTimestamp(getCurrentTime());
                            }
                            AdLog.info("" + ecpm + "" + price + "");

                            // The bid price is set before onAdLoaded, so the caller receives an ad
                            // that already carries its price.
                            bidding.setBidPrice(price);
                            TemplateAdLoader.this.loadListener.onAdLoaded(bidding, adapter);
                            onRequestSuccess();
                        } catch (Throwable e) {
                            failLoad("" + e);
                        }
                    }
                });


            } else {
                failLoad("");
            }

        } catch (Throwable e) {
            failLoad("" + e);
        }
    }


    /**
     * Reports the failure to the load callback when one is still set, and marks the request failed
     * on the tracker in every case.
     */
    public final void failLoad(String msg) {
        AdLog.error(msg);
        AdCallback callback = this.loadListener;
        if (callback != null) {
            callback.onLoadFail(msg);
        }
        onRequestFailed();
    }

    /**
     * Render failures go to the ad listener as code -6001 when it is set; onRenderFailed runs
     * either way.
     */
    public final void reportRenderError(String msg) {
        AdLog.error(msg);
        DMTemplateAd.AdListener callback = this.adListener;
        if (callback != null) {
            ErrorReporter.prepare();
            callback.onRenderFail(-6001, msg);
        }
        onRenderFailed();
    }


    /**
     * The ad object given to the caller; it keeps only the context and reads and writes the outer
     * loader's fields through its loader reference, mapping bid outcomes to the tracker's bidding
     * hooks.
     */
    private class BiddingTemplateAd extends TemplateAdImpl {
        private final Context context;
        private final TemplateAdLoader loader;

        /**
         * @param loader         the loader that owns this ad
         * @param context        目前应用Context;
         */
        public BiddingTemplateAd(TemplateAdLoader loader, Context context) {
            this.loader = loader;
            this.context = context;
        }

        @Override
        public void clearState() {
            loader.onBidCached();
        }
        @Override
        public void onBidResult(long winnerPrice, DMAdBiddingCode biddingReason) {
            loader.onBiddingFailed();
        }
        @Override
        public void biddingFailed(long winnerPrice, DMAdBiddingCode biddingReason) {
            loader.onBiddingFailed();
        }

        @Override
        public void biddingSuccess(long myBidPrice) {
            loader.onBiddingWin();
        }

        /**
         * After destroy, callbacks still arriving from the SDK see null listeners and a null
         * feedAd, so they take their failure paths or skip forwarding to the caller.
         */
        @Override
        public void destroy() {
            loader.loadListener = null;
            loader.adListener = null;
            loader.dislikeListener = null;
            if (loader.feedAd != null) {
                loader.feedAd.destroy();
                loader.feedAd = null;
            }
        }

        @Override
        public void setDislikeAdListener(DMTemplateAd.DislikeAdListener listener) {
            loader.dislikeListener = listener;
        }

        @Override
        public void setTemplateAdListener(DMTemplateAd.AdListener listener) {
            loader.adListener = listener;
        }

        /**
         * Must follow a successful load, since feedAd is null until onFeedAdLoad sets it; without
         * an ad listener set beforehand, onRenderSuccess treats the render as failed.
         */
        @Override
        public void startRender() {
            loader.onRenderStart();
            if (loader.feedAd == null) {
                String msg = "\u4fe1\u606f\u6d41\u5e7f\u544a\u5bf9\u8c61\u4e3a\u7a7a,\u6e32\u67d3\u5931\u8d25";
                loader.reportRenderError(msg);
                return;
            }
            AdLog.info("");
            // The listener is attached before render() so the render results are delivered to it.
            loader.feedAd.setExpressRenderListener(new TemplateRenderListener(this));
            loader.feedAd.render();

        }

        /**
         * Forwards SDK render and interaction events to the caller's ad listener when present, and
         * reports click and show to the tracker even when it is absent.
         */
        private class TemplateRenderListener implements MediationExpressRenderListener {
            private final BiddingTemplateAd biddingAd;

            public TemplateRenderListener(BiddingTemplateAd ad) {
                biddingAd = ad;
            }

            @Override
            public void onAdClick() {
                if (biddingAd.loader.adListener != null) {
                    biddingAd.loader.adListener.onAdClick();
                }
                biddingAd.loader.onClick3();
            }

            @Override
            public void onAdShow() {
                if (biddingAd.loader.adListener != null) {
                    biddingAd.loader.adListener.onAdShow();
                }
                biddingAd.loader.onExposureSuccess();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                String errorMsg = "" + code + " ,msg = " + msg;
                biddingAd.loader.reportRenderError(errorMsg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean mIsExpress) {
                // A missing ad listener counts as a render failure here, so the rendered view is
                // not stored and the ad is not marked ready.
                if (biddingAd.loader.feedAd == null || biddingAd.loader.bidding == null || biddingAd.loader.adListener == null) {
                    String msg = "广告对象为空,渲染失败";
                    biddingAd.loader.reportRenderError(msg);
                    return;
                }

                View adView = biddingAd.loader.feedAd.getAdView();
                if (adView == null) {

                    String msg = "";
                    biddingAd.loader.reportRenderError(msg);
                    return;
                }

                // The dislike dialog needs an Activity, so with any other Context the dislike
                // callback is not attached and only an error is logged.
                if (biddingAd.context == null || !(biddingAd.context instanceof Activity)) {
                    AdLog.error("");
                } else {
                    biddingAd.loader.feedAd.setDislikeCallback((Activity) biddingAd.context, new DislikeCallback(this));
                }

                // The view is stored and the ad marked ready before the listener is told, so the
                // caller's onRenderSuccess runs after both are set.
                biddingAd.loader.bidding.setTemplateView(adView);
                biddingAd.loader.bidding.setReady(true);
                biddingAd.loader.adListener.onRenderSuccess();
                biddingAd.loader.onRenderSuccess2();
            }

            /**
             * Forwards dislike dialog events to the dislike listener read at event time, so a
             * listener set or cleared after rendering still takes effect; only a selected item is
             * reported to the tracker.
             */
            private class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
                private final TemplateRenderListener renderListener;

                public DislikeCallback(TemplateRenderListener listener) {
                    this.renderListener = listener;
                }

                @Override
                public void onCancel() {
                    if (renderListener.biddingAd.loader.dislikeListener != null)
                        renderListener.biddingAd.loader.dislikeListener.onClose();
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    if (renderListener.biddingAd.loader.dislikeListener != null) {
                        renderListener.biddingAd.loader.dislikeListener.onItemClick(position, value);
                    }
                    renderListener.biddingAd.loader.onDislikeItemSelected();
                }

                @Override
                public void onShow() {
                    if (renderListener.biddingAd.loader.dislikeListener != null)
                        renderListener.biddingAd.loader.dislikeListener.onShow();
                }
            }
        }
    }
}
