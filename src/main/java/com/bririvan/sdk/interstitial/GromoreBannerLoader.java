/*
 * Loads one template-rendered banner through TTAdSdk's native express loader and wraps it in a
 * TemplateAdImpl for bidding and display. loadAd computes the requested size and asks for one ad.
 * On load it stores the ad, prices it from the channel's ext params and hands the wrapper to the
 * load listener. startRender is a second phase: it attaches interaction and dislike callbacks and
 * asks the ad to render, and only render success gives the wrapper its view and marks it ready.
 * Load failures go to loadListener through failLoad and render failures go to adListener through
 * renderFail, while destroy releases the ad and clears every listener.
 */
package com.bririvan.sdk.interstitial;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.adcore.AdEventTracker;
import com.bririvan.sdk.adloader.AdCallback;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.error.ErrorReporter;
import com.bririvan.sdk.log.AdLog;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.bririvan.sdk.template.TemplateAdImpl;
import com.bririvan.sdk.util.CommonUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * GroMore横幅广告(模板渲染)
 */
public class GromoreBannerLoader extends AdEventTracker {
    /**
     * Set in onNativeExpressAdLoad. If startRender runs before then, it fails at once through
     * renderFail.
     */
    public TTNativeExpressAd expressAd;
    public TemplateAdImpl bidding;
    public AdCallback loadListener;
    /**
     * Receives show, click and render events. Render failures reach the caller only through this
     * listener, because renderFail never uses loadListener.
     */
    public DMTemplateAd.AdListener adListener;
    /**
     * Called only if the dislike callback was registered, which requires an Activity context.
     */
    public DMTemplateAd.DislikeAdListener dislikeListener;

    public void loadAd(Context context, ChannelAdTracker slot, DMAdConfig config, AdCallback listener) {
        this.adapter = slot;
        this.loadListener = listener;
        try {
            onRequestStart();
            bidding = new TemplateAdImpl() {
                @Override
                public void setTemplateAdListener(DMTemplateAd.AdListener l) {
                    adListener = l;
                }

                @Override
                public void setDislikeAdListener(DMTemplateAd.DislikeAdListener l) {
                    dislikeListener = l;
                }

                @Override
                public void startRender() {
                    onRenderStart();
                    // Rendering before the load has delivered an ad, or after destroy, ends here
                    // as a render failure.
                    if (expressAd == null) {
                        renderFail("横幅广告对象为空,渲染失败");
                        return;
                    }
                    // The listener is attached before render() is called so that the render result
                    // comes back through onRenderSuccess or onRenderFail.
                    expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            if (adListener != null) {
                                adListener.onAdClick();
                            }
                            onClick3();
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            if (adListener != null) {
                                adListener.onAdShow();
                            }
                            onExposureSuccess();
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            renderFail(code + " ,msg = " + msg);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            // destroy may run between render() and this callback, so the ad is
                            // checked again before its view is taken.
                            if (expressAd == null) {
                                renderFail("横幅广告对象为空,渲染失败");
                                return;
                            }
                            // The wrapper gets its view and ready flag only at this point, so a
                            // banner that loaded but never rendered is never marked ready.
                            bidding.setTemplateView(expressAd.getExpressAdView());
                            bidding.setReady(true);
                            if (adListener != null) {
                                adListener.onRenderSuccess();
                            }
                            onRenderSuccess2();
                        }
                    });
                    // The dislike dialog needs an Activity. With any other context it is not
                    // registered, and dislikeListener never fires.
                    if (context instanceof Activity) {
                        expressAd.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onShow() {
                                if (dislikeListener != null) {
                                    dislikeListener.onShow();
                                }
                            }

                            @Override
                            public void onSelected(int position, String value, boolean enforce) {
                                if (dislikeListener != null) {
                                    dislikeListener.onItemClick(position, value);
                                }
                                // Only a chosen item is tracked; cancelling the dialog just
                                // informs the listener.
                                onDislikeItemSelected();
                            }

                            @Override
                            public void onCancel() {
                                if (dislikeListener != null) {
                                    dislikeListener.onClose();
                                }
                            }
                        });
                    }
                    expressAd.render();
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
                    dislikeListener = null;
                    // The SDK ad is destroyed as well as dropped, and the null check makes a
                    // repeated destroy harmless.
                    if (expressAd != null) {
                        expressAd.destroy();
                        expressAd = null;
                    }
                }
            };
            // Width comes from config when it is positive, otherwise from the screen width
            // converted by px2dip. Height comes from config when positive, otherwise it is 15% of
            // the width. For example, with no config, if px2dip gives 360 the request is 360 by
            // 54.
            float width = config != null && config.getViewWidth() > 0 ? config.getViewWidth()
                    : OpenUtils.px2dip(context, OpenUtils.getScreenWidth(context));
            float height = config != null && config.getViewHeight() > 0 ? config.getViewHeight() : width * 0.15f;
            AdSlot adSlot = new AdSlot.Builder().setCodeId(slot.getChannelPositionId())
                    .setExpressViewAcceptedSize(width, height).setAdCount(1).build();
            TTAdSdk.getAdManager().createAdNative(context).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    failLoad(code + " ,msg = " + message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // An empty list, a null first ad, or a listener already cleared by destroy all
                    // end the load as failed.
                    if (ads == null || ads.isEmpty() || ads.get(0) == null || loadListener == null) {
                        failLoad("横幅广告对象为空");
                        return;
                    }
                    expressAd = ads.get(0);
                    bidding.setBidPrice(applyPrice(adapter, channelPrice()));
                    loadListener.onAdLoaded(bidding, adapter);
                    onRequestSuccess();
                }
            });
        } catch (Throwable e) {
            failLoad("" + e);
        }
    }

    /**
     * Reports the failure to adListener with -6001 when that listener is set, and always records
     * it as a failed render.
     */
    public final void renderFail(String msg) {
        AdLog.error(msg);
        if (adListener != null) {
            ErrorReporter.prepare();
            adListener.onRenderFail(-6001, msg);
        }
        onRenderFailed();
    }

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
        // Digits in ext params become the bid, so "120" gives 120; any other text gives 1, and a
        // null adapter is read as an empty string.
        String extParams = adapter != null ? adapter.getExtParams() : "";
        return CommonUtils.isNumeric(extParams) ? Long.parseLong(extParams) : 1;
    }

    @Override
    public String getLogPrefix() {
        return "GroMore->横幅广告->";
    }
}
