/*
 * Loads a splash ad from the QySdk ad client and exposes it to the caller through a TemplateAdImpl
 * handle passed to the TemplateAdCallback. The load path reads the price from the ad extras,
 * rejects prices below 1, scales the rest by the tracker's profit rate and reports only a load.
 * Rendering is a separate call, startRender, which installs the interaction listener, marks the
 * handle ready and reports it as rendered. showSplashAd then adds the SDK's splash view to the
 * caller's container. All of these steps share the fields set in loadAd, so loadAd must come first
 * and startRender must precede a successful show.
 */
package com.bririvan.sdk.qiyi;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bririvan.sdk.adcore.AdEventTracker;
import com.bririvan.sdk.adloader.TemplateAdCallback;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.error.ErrorReporter;
import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.report.EventReporter;
import com.bririvan.sdk.template.TemplateAdImpl;
import com.bririvan.sdk.util.AdExtraParser;
import com.bririvan.sdk.util.Logger;
import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQySplash;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QySdk;

public class SplashAd2 extends AdEventTracker {
    /**
     * Set when a load succeeds; destroy leaves it in place.
     */
    public IQySplash splashAd;
    public TemplateAdCallback adCallback;
    public DMTemplateAd.SplashAdListener splashListener;
    public TemplateAdImpl bidListener;

    /**
     * Unlike the rewarded loader, no event flag is taken or stored here.
     */
    public void loadAd(Context context, EventReporter eventCallback, final ChannelAdTracker channelAdTracker, final TemplateAdCallback templateAdCallback) {
        this.adCallback = templateAdCallback;
        this.adapter = channelAdTracker;
        this.eventCallback = eventCallback;
        try {
            initAdapter();
            this.bidListener = new TemplateAdImpl() {
                @Override
                public void onBidResult(long price, DMAdBiddingCode code) {
                    reportBid();
                }

                @Override
                public void biddingFailed(long price, DMAdBiddingCode code) {
                    reportBid();
                }

                @Override
                public void biddingSuccess(long price) {
                    notifyBiddingSuccess();
                }

                @Override
                public void destroy() {
                    SplashAd2.this.adCallback = null;
                    SplashAd2.this.splashListener = null;
                }

                @Override
                public void setSplashAdListener(DMTemplateAd.SplashAdListener splashAdListener) {
                    SplashAd2.this.splashListener = splashAdListener;
                }

                @Override
                public void showSplashAd(ViewGroup container) {
                    if (container == null || SplashAd2.this.splashAd == null) {
                        Logger.error("开屏广告->展示失败,广告对象或广告容器为空");
                        resetState();
                        return;
                    }
                    // Both layout dimensions are -1, MATCH_PARENT, so the splash view fills the
                    // container; showAd is recorded only after the view is added.
                    container.addView(SplashAd2.this.splashAd.getSplashView(), new FrameLayout.LayoutParams(-1, -1));
                    showAd();
                }

                @Override
                public void startRender() {
                    try {
                        // With no callback, as after destroy, rendering is skipped entirely and
                        // nothing is reported.
                        if (SplashAd2.this.adCallback != null) {
                            clearRender();
                            if (SplashAd2.this.splashAd == null || SplashAd2.this.bidListener == null) {
                                failRender("渲染失败,对象为空");
                                return;
                            }
                            SplashAd2.this.splashAd.setSplashInteractionListener(new IQySplash.IAdInteractionListener() {
                                public void onAdClick() {
                                    if (SplashAd2.this.splashListener != null) {
                                        SplashAd2.this.splashListener.onAdClick();
                                    }
                                    handleClick();
                                }

                                public void onAdShow() {
                                    if (SplashAd2.this.splashListener != null) {
                                        SplashAd2.this.splashListener.onAdShow();
                                    }
                                    handleShow();
                                }

                                // A skip is tracked and closes with reason 1. A countdown end,
                                // below, only logs and closes with reason 2, without a tracking
                                // call.
                                public void onAdSkip() {
                                    handleSkip();
                                    if (SplashAd2.this.splashListener != null) {
                                        SplashAd2.this.splashListener.onAdClose(1);
                                    }
                                }

                                public void onAdTimeOver() {
                                    Logger.warn("开屏广告->倒计时结束");
                                    if (SplashAd2.this.splashListener != null) {
                                        SplashAd2.this.splashListener.onAdClose(2);
                                    }
                                }
                            });
                            // Ready is set only after the listener is in place, so the app cannot
                            // show an ad whose events would be missed.
                            SplashAd2.this.bidListener.setReady(true);
                            SplashAd2.this.adCallback.onAdRendered(SplashAd2.this.bidListener, "");
                            handleRenderStart();
                        }
                    } catch (Throwable e) {
                        failRender("" + e);
                    }
                }
            };
            QySdk.getAdClient().createAdNative(context).loadSplashAd(QyAdSlot.newQySplashAdSlot().setCountdownStyle(1).codeId(channelAdTracker.getChannelPositionId()).setCountdownStyle(2).build(), new IQYNative.SplashAdListener() {
                public void onError(int code, String message) {
                    // The error code is placed in front of the SDK message in the failure text.
                    onLoadFailed(String.format("%s ,msg= %s", "" + code, message));
                }

                public void onSplashAdLoad(IQySplash splash) {
                    try {
                        // A destroy before the SDK answered leaves the callback null, which fails
                        // the load.
                        if (splash == null || SplashAd2.this.bidListener == null || SplashAd2.this.adCallback == null) {
                            onLoadFailed("");
                            return;
                        }
                        SplashAd2.this.splashAd = splash;
                        int price = AdExtraParser.getInt(SplashAd2.this.splashAd.getAdExtra(), "");
                        // A price below 1 is treated as an invalid bid
                        if (price < 1) {
                            onLoadFailed("" + price);
                            return;
                        }
                        // Same price derivation as the rewarded loader: profit rate 0 without a
                        // tracker, with the raw price kept as the ad price and the scaled amount
                        // kept as the net price.
                        int profitRate = SplashAd2.this.adapter != null ? SplashAd2.this.adapter.getProfitRate() : 0;
                        long amount = scalePrice(price, profitRate);
                        SplashAd2.this.bidListener.setBidPrice(amount);
                        if (SplashAd2.this.adapter != null) {
                            SplashAd2.this.adapter.setAdPrice(price);
                            SplashAd2.this.adapter.setNetPrice(amount);
                            SplashAd2.this.adapter.setTimestamp(getPrice());
                        }
                        Logger.debug("开屏广告->原价 = " + price + "" + amount + "");
                        // Loading stops at onAdLoaded; ready and onAdRendered wait for
                        // startRender.
                        SplashAd2.this.adCallback.onAdLoaded(SplashAd2.this.bidListener, SplashAd2.this.adapter);
                        onLoadSuccess();
                    } catch (Throwable e) {
                        onLoadFailed("请求完成,处理异常: " + e);
                    }
                }

                // A timeout fails with an empty message, whereas an SDK error includes its code
                // and message.
                public void onTimeout() {
                    onLoadFailed("");
                }
            });
        } catch (Throwable e) {
            onLoadFailed("" + e);
        }
    }

    /**
     * The error report and the -6001 code are sent only when a callback is present;
     * handleRenderFail runs in either case.
     */
    public final void failRender(String message) {
        Logger.error("" + message);
        TemplateAdCallback templateAdCallback = this.adCallback;
        if (templateAdCallback != null) {
            ErrorReporter.report();
            // -6001 is the render failure code handed to the callback
            templateAdCallback.onRenderFail(-6001, "");
        }
        handleRenderFail();
    }

    /**
     * Same as the rewarded loader: notifies the callback if it is still set, then always finishes
     * the session.
     */
    public final void onLoadFailed(String message) {
        Logger.error("" + message);
        TemplateAdCallback templateAdCallback = this.adCallback;
        if (templateAdCallback != null) {
            templateAdCallback.onLoadFail(message);
        }
        finishSession();
    }

    @Override
    public String getLogPrefix() {
        return "爱奇艺->开屏广告->";
    }
}
