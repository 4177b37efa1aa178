/*
 * Requests one interstitial ad from the KsAdSDK load manager for a channel slot, prices it, and
 * hands a TemplateAdImpl wrapper to the loader's AdCallback for bidding. onInterstitialAdLoad
 * stores the ad in interstitialAd, which the wrapper's render, show and bidding methods read
 * later. Rendering only marks the wrapper ready. The SDK draws the ad when showInteractionAd is
 * called, and that call also wires the ad's events to the media listener and to the AdEventTracker
 * notifications. Every load failure goes through handleError.
 */
package com.bririvan.sdk.kuaishou;

import android.app.Activity;

import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.adcore.AdEventTracker;
import com.bririvan.sdk.adloader.AdCallback;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.log.DMLog;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.bririvan.sdk.template.TemplateAdImpl;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

/**
 * 快手插屏广告
 */
public class InterstitialRequester extends AdEventTracker {
    /**
     * Set only in onInterstitialAdLoad and cleared by destroy; every wrapper method checks it for
     * null.
     */
    public KsInterstitialAd interstitialAd;
    public TemplateAdImpl bidCallback;
    public AdCallback loadCallback;
    public DMTemplateAd.AdListener adListener;

    public void requestAd(ChannelAdTracker slot, AdCallback callback) {
        this.adapter = slot;
        this.loadCallback = callback;
        try {
            bidCallback = new TemplateAdImpl() {
                @Override
                public void setTemplateAdListener(DMTemplateAd.AdListener listener) {
                    adListener = listener;
                }

                @Override
                public void startRender() {
                    // No view is built here: render success needs only a loaded ad. It is reported
                    // synchronously, so a listener set after startRender does not receive it.
                    if (interstitialAd != null) {
                        bidCallback.setReady(true);
                        if (adListener != null) {
                            adListener.onRenderSuccess();
                        }
                    } else if (adListener != null) {
                        // A failure leaves the ready flag unset.
                        adListener.onRenderFail(-6001, "插屏广告对象为空");
                    }
                }

                @Override
                public void showInteractionAd(Activity activity) {
                    // showAd runs before the checks, so a rejected activity or a missing ad is
                    // followed by resetState in the same call.
                    showAd();
                    if (!OpenUtils.checkActivity(activity) || interstitialAd == null) {
                        DMLog.b("插屏广告展示失败,对象为空");
                        resetState();
                        return;
                    }
                    // The listener is attached at show time and reads adListener when each event
                    // fires, so events reach whichever listener is set by then.
                    interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            if (adListener != null) {
                                adListener.onAdClick();
                            }
                            notifyAdClick();
                        }

                        @Override
                        public void onAdShow() {
                            if (adListener != null) {
                                adListener.onAdShow();
                            }
                            notifyShowStart();
                        }

                        @Override
                        public void onAdClosed() {
                            // handleClose runs first, for any listener; only a listener that also
                            // implements AdInteractionListener gets onAdClose.
                            handleClose();
                            if (adListener instanceof DMTemplateAd.AdInteractionListener) {
                                ((DMTemplateAd.AdInteractionListener) adListener).onAdClose();
                            }
                        }

                        @Override
                        public void onPageDismiss() {
                        }

                        @Override
                        public void onVideoPlayError(int code, int extra) {
                            // A playback error is only logged; neither the media listener nor the
                            // tracker hears of it.
                            DMLog.b("插屏广告播放出错, code = " + code + " , extra = " + extra);
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            handleVideoComplete();
                        }

                        @Override
                        public void onVideoPlayStart() {
                        }

                        @Override
                        public void onSkippedAd() {
                            handleSkip();
                        }
                    });
                    // Landscape is requested whenever OpenUtils.isVertical reports that the
                    // activity is not vertical.
                    interstitialAd.showInterstitialAd(activity, new KsVideoPlayConfig.Builder()
                            .showLandscape(!OpenUtils.isVertical(activity)).build());
                }

                @Override
                public void biddingSuccess(long bid) {
                    if (interstitialAd != null) {
                        // Tells the SDK the settled price before the tracker records the win.
                        interstitialAd.setBidEcpm(bid, 0);
                    }
                    onBiddingWin();
                }

                @Override
                public void biddingFailed(long winnerPrice, DMAdBiddingCode code) {
                    if (interstitialAd != null) {
                        AdExposureFailedReason reason = new AdExposureFailedReason();
                        reason.setWinEcpm((int) winnerPrice);
                        interstitialAd.reportAdExposureFailed(2, reason);
                    }
                    onBiddingFailed();
                }

                @Override
                public void destroy() {
                    // bidCallback is kept; later handleError calls still log and call
                    // onRequestFailed but no longer reach the loader.
                    loadCallback = null;
                    adListener = null;
                    interstitialAd = null;
                }
            };
            KsLoadManager manager = KsAdSDK.getLoadManager();
            if (manager == null) {
                handleError("插屏广告控制器为空");
                return;
            }
            onRequestStart();
            // A non-numeric channel position id makes Long.parseLong throw, and the catch below
            // turns that into a request failure.
            manager.loadInterstitialAd(new KsScene.Builder(Long.parseLong(slot.getChannelPositionId())).build(), new KsLoadManager.InterstitialAdListener() {
                @Override
                public void onError(int code, String msg) {
                    handleError("插屏广告请求失败, code= " + code + " ,msg= " + msg);
                }

                @Override
                public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
                    // Only the first ad is used. A null loadCallback, as after destroy, also
                    // counts as a failed load.
                    if (ads == null || ads.isEmpty() || ads.get(0) == null || loadCallback == null) {
                        handleError("插屏广告获取失败");
                        return;
                    }
                    interstitialAd = ads.get(0);
                    long net = price(interstitialAd.getECPM());
                    // price has already reported the failure, so returning here avoids a second
                    // report.
                    if (net < 0) {
                        return;
                    }
                    // The price is set before onAdLoaded because the loader ranks bids by
                    // getBidPrice.
                    bidCallback.setBidPrice(net);
                    loadCallback.onAdLoaded(bidCallback, adapter);
                    onRequestSuccess();
                }
            });
        } catch (Throwable e) {
            handleError("插屏广告请求异常: " + e);
        }
    }

    /**
     * Logs the message, tells loadCallback if it is still set, then records the failure with the
     * tracker.
     */
    public final void handleError(String message) {
        DMLog.b(message);
        if (loadCallback != null) {
            loadCallback.onLoadFail(message);
        }
        onRequestFailed();
    }

    /**
     * The net bid price of the ad, or -1 when its eCPM is below 1 fen.
     */
    public final long price(int ecpm) {
        // Any eCPM below 1 fails: ecpm 0 calls handleError and returns -1 without reaching
        // applyPrice. ecpm 200 returns whatever applyPrice gives for this slot and 200.
        if (ecpm < 1) {
            handleError("插屏广告原价低于1分钱,请求失败, ecpm = " + ecpm);
            return -1;
        }
        long net = applyPrice(adapter, ecpm);
        DMLog.c("插屏广告原价 = " + ecpm + " 分,现价 = " + net + " 分");
        return net;
    }

    @Override
    public String getLogPrefix() {
        return "快手->插屏广告->";
    }
}
