/*
 * Requests one splash ad from the KsAdSDK load manager for a channel slot, prices it, and hands a
 * TemplateAdImpl wrapper to the loader through a TemplateAdCallback. Unlike the other requesters,
 * render results go back to that callback rather than to a media listener, so the loader can hold
 * them until bidding picks a winner. showSplashAd adds the SDK's ad view to the media's container
 * and routes its events to the SplashAdListener and to the AdEventTracker notifications. Every
 * load failure goes through handleError.
 */
package com.bririvan.sdk.kuaishou;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.adcore.AdEventTracker;
import com.bririvan.sdk.adloader.TemplateAdCallback;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.error.ErrorReporter;
import com.bririvan.sdk.log.DMLog;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.template.TemplateAdImpl;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * 快手开屏广告
 */
public class KsSplashAdAdapter extends AdEventTracker {
    /**
     * Set only in onSplashScreenAdLoad and cleared by destroy; render and show check it for null.
     */
    public KsSplashScreenAd splashAd;
    public TemplateAdImpl bidCallback;
    /**
     * Receives both load and render results; AdLoader's Bid implements this interface and forwards
     * renders only for the winner.
     */
    public TemplateAdCallback loadCallback;
    public DMTemplateAd.SplashAdListener splashListener;

    public void loadSplashAd(Context context, ChannelAdTracker slot, DMAdConfig config, TemplateAdCallback callback) {
        this.adapter = slot;
        this.loadCallback = callback;
        try {
            bidCallback = new TemplateAdImpl() {
                @Override
                public void startRender() {
                    // A render needs both a loaded ad and a callback. With no callback, nothing is
                    // reported either way.
                    if (splashAd != null && loadCallback != null) {
                        bidCallback.setReady(true);
                        loadCallback.onAdRendered(bidCallback, "快手");
                    } else if (loadCallback != null) {
                        ErrorReporter.getInstance();
                        loadCallback.onRenderFail(-6001, "开屏广告对象为空");
                    }
                }

                @Override
                public void setSplashAdListener(DMTemplateAd.SplashAdListener listener) {
                    splashListener = listener;
                }

                @Override
                public void showSplashAd(ViewGroup container) {
                    // showAd runs before the checks, so a missing container or ad is followed by
                    // resetState in the same call.
                    showAd();
                    if (container == null || splashAd == null) {
                        DMLog.b("开屏广告展示失败,广告对象或广告容器为空");
                        resetState();
                        return;
                    }
                    // The SDK view fills the container: -1 for both sizes is MATCH_PARENT.
                    container.addView(splashAd.getView(container.getContext(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            if (splashListener != null) {
                                splashListener.onAdClick();
                            }
                            notifyAdClick();
                        }

                        @Override
                        public void onAdShowError(int code, String extra) {
                            DMLog.b("开屏广告展示出错, code = " + code + " , extra = " + extra);
                            // A show error is logged and resets the state; the SplashAdListener is
                            // not told.
                            resetState();
                        }

                        @Override
                        public void onAdShowEnd() {
                            if (splashListener != null) {
                                // Show end passes close code 2 and a skip passes 1, so the
                                // listener can tell the two apart.
                                splashListener.onAdClose(2);
                            }
                        }

                        @Override
                        public void onAdShowStart() {
                            if (splashListener != null) {
                                splashListener.onAdShow();
                            }
                            notifyShowStart();
                        }

                        @Override
                        public void onSkippedAd() {
                            // handleSkip runs before the listener hears the close.
                            handleSkip();
                            if (splashListener != null) {
                                splashListener.onAdClose(1);
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                        }

                        @Override
                        public void onDownloadTipsDialogCancel() {
                        }
                    }), new FrameLayout.LayoutParams(-1, -1));
                }

                @Override
                public void biddingSuccess(long bid) {
                    if (splashAd != null) {
                        // Tells the SDK the settled price before the tracker records the win.
                        splashAd.setBidEcpm(bid, 0);
                    }
                    onBiddingWin();
                }

                @Override
                public void biddingFailed(long winnerPrice, DMAdBiddingCode code) {
                    if (splashAd != null) {
                        AdExposureFailedReason reason = new AdExposureFailedReason();
                        reason.setWinEcpm((int) winnerPrice);
                        splashAd.reportAdExposureFailed(2, reason);
                    }
                    onBiddingFailed();
                }

                @Override
                public void destroy() {
                    // bidCallback is kept; later handleError calls still log and call
                    // onRequestFailed but no longer reach the loader.
                    loadCallback = null;
                    splashListener = null;
                    splashAd = null;
                }
            };
            KsLoadManager manager = KsAdSDK.getLoadManager();
            // A missing manager fails the request before onRequestStart is called.
            if (manager == null) {
                handleError("开屏广告控制器为空");
                return;
            }
            onRequestStart();
            // The scene id is the channel position id parsed as a long; a non-numeric id throws,
            // and the catch below reports it.
            manager.loadSplashScreenAd(new KsScene.Builder(Long.parseLong(slot.getChannelPositionId())).build(), new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String msg) {
                    handleError("开屏广告请求失败, code= " + code + " ,msg= " + msg);
                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                    // This listener gets a single ad rather than a list. A null ad, or a null
                    // loadCallback as after destroy, counts as a failed load.
                    if (ad == null || loadCallback == null) {
                        handleError("开屏广告获取失败");
                        return;
                    }
                    splashAd = ad;
                    long net = price(ad.getECPM());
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
            handleError("开屏广告请求异常: " + e);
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
        // Any eCPM below 1 fails: ecpm -5 calls handleError and returns -1 without reaching
        // applyPrice. ecpm 80 returns applyPrice's result for this slot.
        if (ecpm < 1) {
            handleError("开屏广告原价低于1分钱,请求失败, ecpm = " + ecpm);
            return -1;
        }
        long net = applyPrice(adapter, ecpm);
        DMLog.c("开屏广告原价 = " + ecpm + " 分,现价 = " + net + " 分");
        return net;
    }

    @Override
    public String getLogPrefix() {
        return "快手->开屏广告->";
    }
}
