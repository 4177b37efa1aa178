/*
 * Loads one banner ad through UnifiedBannerView and exposes it to the host as a TemplateAdImpl
 * renderer. loadAd builds the renderer first, then the banner view, and then starts the request.
 * The SDK's onADReceive reads the banner's eCPM, derives a net price from the slot's profit rate,
 * records both prices on the ChannelAdTracker and passes the renderer to the AdCallback. The host
 * then registers its listeners on the renderer and calls startRender, which attaches the banner
 * view that has already been received and reports render success or failure. Exposure, click and
 * bidding outcomes go both to the host listeners and to the AdEventTracker base.
 */
package com.bririvan.sdk.gdt;

import android.app.Activity;
import android.content.Context;

import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.adcore.AdEventTracker;
import com.bririvan.sdk.adloader.AdCallback;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.error.ErrorReporter;
import com.bririvan.sdk.log.AdLogger;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.template.TemplateAdImpl;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class TemplateBannerAd extends AdEventTracker {

    /**
     * Created in loadAd and set to null by the renderer's destroy, so each callback checks it
     * before use.
     */
    public UnifiedBannerView bannerView;
    public TemplateAdImpl renderer;
    /**
     * Set only through the renderer's setTemplateAdListener. While it is null, startRender does
     * nothing, and show and click events reach only the base tracker.
     */
    public DMTemplateAd.AdListener adListener;
    /**
     * Set through the renderer's setDislikeAdListener, and notified when the SDK reports that the
     * banner was closed.
     */
    public DMTemplateAd.DislikeAdListener dislikeListener;
    public AdCallback loadCallback;
    public ChannelAdTracker adSlot;

    /**
     * Only an Activity context can host the banner. Any other context fails the load at once,
     * without creating a renderer or a view. Exceptions thrown during setup are routed to
     * reportFailure instead of escaping to the caller.
     */
    public void loadAd(Context context, ChannelAdTracker adTracker, AdCallback callback) {
        this.loadCallback = callback;
        this.adSlot = adTracker;
        try {
            if (context instanceof Activity) {
                // The renderer must exist before the banner view is created, because onADReceive
                // rejects a null renderer and needs it to hand to the callback.
                renderer = new TemplateAdImpl() {
                    @Override
                    public void onBidResult(long price, DMAdBiddingCode code) {

                    }

                    @Override
                    public void startRender() {
                        if (adListener != null) {
                            AdLogger.info("");
                            // The banner was already received during load, so rendering only
                            // attaches the existing view. A view that is destroyed or that the SDK
                            // reports as invalid counts as a render failure.
                            if (renderer != null && bannerView != null && bannerView.isValid()) {
                                renderer.setTemplateView(bannerView);
                                renderer.setReady(true);
                                adListener.onRenderSuccess();
                            } else {
                                ErrorReporter.getInstance();
                                adListener.onRenderFail(-6001, "");
                            }
                        }
                    }

                    @Override
                    public void setTemplateAdListener(DMTemplateAd.AdListener adListener) {
                        TemplateBannerAd.this.adListener = adListener;
                    }

                    @Override
                    public void setDislikeAdListener(DMTemplateAd.DislikeAdListener dislikeAdListener) {
                        TemplateBannerAd.this.dislikeListener = dislikeAdListener;
                    }

                    @Override
                    public void destroy() {
                        // Clearing the listeners first means that SDK callbacks arriving after
                        // destroy find null fields and skip notifying the host.
                        loadCallback = null;
                        adListener = null;
                        dislikeListener = null;
                        if (null != bannerView) {
                            bannerView.destroy();
                            bannerView = null;
                        }
                    }

                    @Override
                    public void biddingSuccess(long bid) {
                        TemplateBannerAd.this.onBiddingWin();
                    }

                    @Override
                    public void biddingFailed(long power, DMAdBiddingCode resultCode) {
                        TemplateBannerAd.this.onBiddingFailed();
                    }
                };

                bannerView = new UnifiedBannerView((Activity) context, adTracker.getChannelPositionId(),
                        new UnifiedBannerADListener() {
                            @Override
                            public void onADReceive() {
                                try {
                                    // All three are needed to report a bid. A destroy call that
                                    // runs before this SDK callback can leave the view or the load
                                    // callback null.
                                    if (null == bannerView || null == renderer || null == loadCallback) {
                                        reportFailure("");
                                        return;
                                    }

                                    int originalPrice = bannerView.getECPM();
                                    // A price below 1, for example an eCPM of 0, cannot take part
                                    // in bidding, so the load fails and the message carries the
                                    // price.
                                    if (originalPrice < 1) {
                                        reportFailure("" + originalPrice);
                                        return;
                                    }
                                    // Without a slot the profit percent stays 0 and nothing is
                                    // recorded on the slot, but the net price is still computed
                                    // and set on the renderer.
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
                                    AdLogger.info("" + originalPrice + ""
                                            + netPrice + "");
                                    // The renderer carries the net price into bidding, so the
                                    // price is set before the host receives the renderer.
                                    renderer.setBidPrice(netPrice);
                                    loadCallback.onAdLoaded(renderer, adSlot);
                                } catch (Throwable e) {
                                    reportFailure("" + e);
                                }
                            }

                            @Override
                            public void onADExposure() {
                                if (adListener != null) {
                                    adListener.onAdShow();
                                }
                                TemplateBannerAd.this.onExposureSuccess();
                            }

                            @Override
                            public void onADClosed() {
                                if (dislikeListener != null) {
                                    // A close from the SDK is reported to the host as a dislike
                                    // item click with index 0.
                                    dislikeListener.onItemClick(0, "");
                                }
                            }

                            @Override
                            public void onADClicked() {
                                if (adListener != null) {
                                    adListener.onAdClick();
                                }
                                TemplateBannerAd.this.onClick3();
                            }

                            @Override
                            public void onADLeftApplication() {

                            }

                            @Override
                            public void onNoAD(AdError adError) {
                                String error = adError != null ? adError.getErrorMsg() : "";
                                AdLogger.error("" + error);
                                if (loadCallback != null) {
                                    loadCallback.onLoadFail(error);
                                }
                            }
                        });

                // The request is asynchronous, and its result arrives through onADReceive or
                // onNoAD.
                bannerView.loadAD();
            } else {
                if (callback != null) {
                    callback.onLoadFail("");
                }
            }
        } catch (Throwable e) {
            reportFailure("" + e);
        }
    }

    /**
     * Load failures go only to the load callback, and nothing is sent once destroy has cleared it.
     */
    public final void reportFailure(String erro) {
        AdLogger.error(erro);
        if (loadCallback != null) {
            loadCallback.onLoadFail(erro);
        }
    }

    @Override
    public String getLogPrefix() {
        return "";
    }
}
