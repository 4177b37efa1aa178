/*
 * Requests one template feed ad from the KsAdSDK load manager for a channel slot, prices it, and
 * hands a TemplateAdImpl wrapper to the loader's AdCallback for bidding. The wrapper is built
 * before the load starts. onFeedAdLoad stores the ad in feedAd, which the wrapper's render and
 * bidding methods read later. startRender builds the view and routes clicks, shows and dislikes
 * both to the media's listeners and to the AdEventTracker notifications. Every failure goes
 * through handleError.
 */
package com.bririvan.sdk.kuaishou;

import android.content.Context;
import android.view.View;

import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.adcore.AdEventTracker;
import com.bririvan.sdk.adloader.AdCallback;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.error.ErrorReporter;
import com.bririvan.sdk.log.DMLog;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.runtime.SdkRuntime;
import com.bririvan.sdk.template.TemplateAdImpl;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;

/**
 * 快手信息流模板广告
 */
public class FeedRequester extends AdEventTracker {
    /**
     * Set only in onFeedAdLoad and cleared by destroy, so every wrapper method checks it for null
     * first.
     */
    public KsFeedAd feedAd;
    public TemplateAdImpl bidCallback;
    public AdCallback loadCallback;
    /**
     * Set by the media through setTemplateAdListener, which may come after startRender; hence the
     * null checks and the posted render success.
     */
    public DMTemplateAd.AdListener adListener;
    public DMTemplateAd.DislikeAdListener dislikeListener;

    public void requestAd(Context context, ChannelAdTracker slot, DMAdConfig config, AdCallback callback) {
        this.adapter = slot;
        this.loadCallback = callback;
        try {
            // Built before the load so that onFeedAdLoad can price it and pass it on.
            bidCallback = new TemplateAdImpl() {
                @Override
                public void setTemplateAdListener(DMTemplateAd.AdListener listener) {
                    adListener = listener;
                }

                @Override
                public void setDislikeAdListener(DMTemplateAd.DislikeAdListener listener) {
                    dislikeListener = listener;
                }

                @Override
                public void startRender() {
                    // A null feedAd (not loaded yet, or destroyed) and a null view from the SDK
                    // both end in the same render failure.
                    View view = feedAd != null ? feedAd.getFeedView(context) : null;
                    if (view == null) {
                        DMLog.b("信息流广告渲染失败,对象为空");
                        if (adListener != null) {
                            ErrorReporter.getInstance();
                            adListener.onRenderFail(-6001, "信息流广告渲染失败,对象为空");
                        }
                        onRenderFailed();
                        return;
                    }
                    feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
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
                        public void onDislikeClicked() {
                            if (dislikeListener != null) {
                                dislikeListener.onItemClick(0, "");
                            }
                            onDislikeItemSelected();
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                        }
                    });
                    // The view and the ready flag are set before the success is posted, so a
                    // listener reacting to onRenderSuccess finds the view in place.
                    bidCallback.setTemplateView(view);
                    bidCallback.setReady(true);
                    // Told after this call returns, as a render is: the media may set its
                    // listener just after startRender.
                    SdkRuntime.getAdManager().getHandler().post(() -> {
                        if (adListener != null) {
                            adListener.onRenderSuccess();
                        }
                        onRenderSuccess2();
                    });
                }

                @Override
                public void biddingSuccess(long bid) {
                    if (feedAd != null) {
                        // Tells the SDK the settled price before the tracker records the win.
                        feedAd.setBidEcpm(bid, 0);
                    }
                    onBiddingWin();
                }

                @Override
                public void biddingFailed(long winnerPrice, DMAdBiddingCode code) {
                    if (feedAd != null) {
                        AdExposureFailedReason reason = new AdExposureFailedReason();
                        reason.setWinEcpm((int) winnerPrice);
                        feedAd.reportAdExposureFailed(2, reason);
                    }
                    onBiddingFailed();
                }

                @Override
                public void destroy() {
                    // With loadCallback gone, a later handleError still logs and calls
                    // onRequestFailed but no longer reaches the loader; bidCallback itself is
                    // kept.
                    loadCallback = null;
                    adListener = null;
                    dislikeListener = null;
                    feedAd = null;
                }
            };
            KsLoadManager manager = KsAdSDK.getLoadManager();
            // A missing manager fails the request before onRequestStart, so the tracker records a
            // failure without a start.
            if (manager == null) {
                handleError("信息流广告控制器为空");
                return;
            }
            onRequestStart();
            // The scene id is the slot's channel position id parsed as a long; a non-numeric id
            // throws NumberFormatException, which the catch below reports as a request failure.
            manager.loadConfigFeedAd(new KsScene.Builder(Long.parseLong(slot.getChannelPositionId())).build(), new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int code, String msg) {
                    handleError("信息流广告请求失败, code= " + code + " ,msg= " + msg);
                }

                @Override
                public void onFeedAdLoad(List<KsFeedAd> ads) {
                    // Only the first ad of the list is used. A null loadCallback, as after
                    // destroy, is also treated as a failed load.
                    if (ads == null || ads.isEmpty() || ads.get(0) == null || loadCallback == null) {
                        handleError("信息流广告获取失败");
                        return;
                    }
                    feedAd = ads.get(0);
                    long net = price(feedAd.getECPM());
                    // price has already called handleError for a negative result, so returning
                    // here avoids a second report.
                    if (net < 0) {
                        return;
                    }
                    // The net price must be set before onAdLoaded, because the loader compares
                    // getBidPrice across bids when it settles.
                    bidCallback.setBidPrice(net);
                    loadCallback.onAdLoaded(bidCallback, adapter);
                    onRequestSuccess();
                }
            });
        } catch (Throwable e) {
            handleError("信息流广告请求异常: " + e);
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
        // An eCPM of 0 or less fails the request: ecpm 0 calls handleError and returns -1 without
        // reaching applyPrice. A positive ecpm, say 150, goes through applyPrice with this slot,
        // and that result becomes the bid price.
        if (ecpm < 1) {
            handleError("信息流广告原价低于1分钱,请求失败, ecpm = " + ecpm);
            return -1;
        }
        long net = applyPrice(adapter, ecpm);
        DMLog.c("信息流广告原价 = " + ecpm + " 分,现价 = " + net + " 分");
        return net;
    }

    @Override
    public String getLogPrefix() {
        return "快手->信息流广告->";
    }
}
