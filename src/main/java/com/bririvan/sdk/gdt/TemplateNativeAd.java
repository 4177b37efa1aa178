/*
 * Loads one native express ad through NativeExpressAD and exposes it to the host as a
 * TemplateAdImpl renderer. loadAd builds the renderer, creates the loader at full width and
 * content height, and requests a single ad. onADLoaded keeps the first returned view, prices it
 * from its eCPM and the slot's profit rate, records the prices on the ChannelAdTracker and passes
 * the renderer to the AdCallback. Rendering is a second asynchronous step: startRender asks the
 * view to render, and the SDK's onRenderSuccess or onRenderFail then settles the result for the
 * host listener. Load failures go through reportFailure and render failures through renderFailure.
 */
package com.bririvan.sdk.gdt;

import android.content.Context;
import android.view.ViewGroup;

import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.adcore.AdEventTracker;
import com.bririvan.sdk.adloader.AdCallback;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.error.ErrorReporter;
import com.bririvan.sdk.log.AdLogger;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.template.TemplateAdImpl;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class TemplateNativeAd extends AdEventTracker {

    /**
     * Set only through the renderer's setTemplateAdListener. While it is null, render outcomes,
     * shows and clicks are not reported to the host.
     */
    public DMTemplateAd.AdListener adListener;
    public AdCallback loadCallback;

    /**
     * Assigned in onADLoaded from the first returned view and set to null by destroy. startRender
     * needs it to be loaded.
     */
    public NativeExpressADView expressView;
    public ChannelAdTracker adSlot;
    public TemplateAdImpl renderer;

    public NativeExpressAD nativeExpressAD;

    /**
     * Render failures go to the host listener and never to the load callback. They are dropped
     * when no listener is set.
     */
    public final void renderFailure(String error) {
        AdLogger.error(error);
        if (adListener != null) {
            ErrorReporter.getInstance();
            adListener.onRenderFail(-6001, error);
        }
    }

    public void loadAd(Context context, ChannelAdTracker adTracker, AdCallback callback) {
        this.adSlot = adTracker;
        this.loadCallback = callback;

        try {
            // Built before the loader so that onADLoaded finds a non-null renderer to hand over.
            renderer = new TemplateAdImpl() {

                @Override
                public void onBidResult(long price, DMAdBiddingCode code) {

                }

                @Override
                public void startRender() {
                    try {
                        if (expressView != null) {
                            AdLogger.info("");
                            // render returns before the result is known, and the outcome arrives
                            // later through onRenderSuccess or onRenderFail.
                            expressView.render();
                        } else {
                            renderFailure("");
                        }
                    } catch (Throwable e) {
                        renderFailure("" + e);
                    }
                }

                @Override
                public void setTemplateAdListener(DMTemplateAd.AdListener adListener) {
                    TemplateNativeAd.this.adListener = adListener;
                }

                @Override
                public void destroy() {
                    // With the listeners cleared, SDK callbacks that arrive after destroy notify
                    // nobody.
                    loadCallback = null;
                    adListener = null;
                    if (expressView != null) {
                        expressView.destroy();
                        expressView = null;
                    }

                }

                @Override
                public void biddingSuccess(long bid) {
                    TemplateNativeAd.this.onBiddingWin();
                }

                @Override
                public void biddingFailed(long power, DMAdBiddingCode resultCode) {
                    TemplateNativeAd.this.onBiddingFailed();
                }
            };

            // The ad takes the full parent width, and its height follows the content.
            ADSize adSize = new ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nativeExpressAD = new NativeExpressAD(context, adSize, adTracker.getChannelPositionId(), new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    String error = adError != null ? adError.getErrorMsg() : "";
                    AdLogger.error("" + error);
                    if (loadCallback != null) {
                        loadCallback.onLoadFail(error);
                    }
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> adViews) {
                    try {
                        // An empty list is treated as a failed load. With no load callback there
                        // is nobody to hand the ad to.
                        if (adViews == null || adViews.isEmpty() || null == loadCallback) {
                            reportFailure("");
                            return;
                        }
                        // Only one ad is requested, so only the first view is used.
                        expressView = adViews.get(0);
                        if (expressView == null || null == renderer) {
                            reportFailure("");
                            return;
                        }
                        int originalPrice = expressView.getECPM();
                        // An eCPM below 1, such as 0, is rejected, and the message carries the
                        // price.
                        if (originalPrice < 1) {
                            reportFailure("" + originalPrice);
                            return;
                        }
                        // If the slot is null, the percent stays 0 and no prices are recorded on
                        // the slot.
                        int profitPercent = 0;
                        if (adSlot != null) {
                            profitPercent = adSlot.getProfitRate();
                        }

                        long netPrice = scalePrice(originalPrice, profitPercent);
                        if (adSlot != null) {
                            adSlot.setOriginalPrice(originalPrice);
                            adSlot.setNetPrice(netPrice);
                            adSlot.setTimestamp(getCurrentTime());
                        }

                        AdLogger.info("" + originalPrice
                                + "" + netPrice + "");
                        // The net price must be on the renderer before the host receives it for
                        // bidding.
                        renderer.setBidPrice(netPrice);
                        loadCallback.onAdLoaded(renderer, adSlot);
                    } catch (Throwable e) {
                        reportFailure("" + e);
                    }
                }

                @Override
                public void onRenderSuccess(NativeExpressADView adView) {
                    if (adListener != null) {
                        // A view that has been destroyed or that the SDK reports as invalid counts
                        // as a failure, even though the SDK called success.
                        if (renderer != null && adView != null && adView.isValid()) {
                            renderer.setTemplateView(adView);
                            renderer.setReady(true);
                            adListener.onRenderSuccess();
                        } else {
                            renderFailure("");
                        }
                    }
                }

                @Override
                public void onRenderFail(NativeExpressADView adView) {
                    renderFailure("");
                }

                @Override
                public void onADExposure(NativeExpressADView adView) {
                    if (adListener != null) {
                        adListener.onAdShow();
                    }
                    TemplateNativeAd.this.onExposureSuccess();
                }

                @Override
                public void onADClicked(NativeExpressADView adView) {
                    if (adListener != null) {
                        adListener.onAdClick();
                    }
                    TemplateNativeAd.this.onClick3();
                }

                @Override
                public void onADClosed(NativeExpressADView adView) {
                }

                @Override
                public void onADLeftApplication(NativeExpressADView adView) {
                }
            });
            // Requests exactly one ad, which matches onADLoaded using only the first view.
            nativeExpressAD.loadAD(1);
        } catch (Throwable e) {
            reportFailure("" + e);
        }
    }

    /**
     * Sends nothing once destroy has cleared the load callback.
     */
    public final void reportFailure(String error) {
        AdLogger.error(error);
        if (loadCallback != null) {
            loadCallback.onLoadFail(error);
        }
    }

    @Override
    public String getLogPrefix() {
        return "";
    }
}
