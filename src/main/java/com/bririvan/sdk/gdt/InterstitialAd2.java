/*
 * Loads a network interstitial and wraps it in a TemplateAdImpl that the SDK can bid on, render
 * and show. load builds the renderer first and then the network ad, whose listener drives the
 * rest. On receive it checks the ECPM, sets the renderer's bid price and hands the renderer and
 * tracker to the callback. No fill or any throw goes through reportFailure. Exposure, click and
 * close are forwarded both to the listener the SDK set and to the AdEventTracker events. destroy
 * clears the callback and listener and releases the network ad.
 */
package com.bririvan.sdk.gdt;

import android.app.Activity;
import android.content.Context;

import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.adcore.AdEventTracker;
import com.bririvan.sdk.adloader.AdCallback;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.log.AdLogger;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.bririvan.sdk.template.TemplateAdImpl;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * 广点通插屏广告(需要Activity)
 */
public class InterstitialAd2 extends AdEventTracker {
    public UnifiedInterstitialAD interstitialAD;
    public TemplateAdImpl renderer;
    public AdCallback loadCallback;
    public DMTemplateAd.AdListener adListener;

    public void load(Context context, ChannelAdTracker adTracker, AdCallback callback) {
        // The callback and tracker are stored before the Activity check, so reportFailure can
        // still reach them when the request is refused at once.
        this.loadCallback = callback;
        this.adapter = adTracker;
        // The network interstitial is built with an Activity, so any other context ends the
        // request as a load failure before anything is created.
        if (!(context instanceof Activity)) {
            reportFailure("上下文非Activity,请求取消");
            return;
        }
        try {
            // The renderer is created before the network ad, so it already exists when onADReceive
            // sets its bid price.
            renderer = new TemplateAdImpl() {
                @Override
                public void setTemplateAdListener(DMTemplateAd.AdListener listener) {
                    adListener = listener;
                }

                @Override
                public void startRender() {
                    // The ad counts as ready only if it was received and the network still reports
                    // it valid; otherwise the listener gets render failure -6001.
                    if (interstitialAD != null && interstitialAD.isValid()) {
                        renderer.setReady(true);
                        if (adListener != null) {
                            adListener.onRenderSuccess();
                        }
                    } else if (adListener != null) {
                        adListener.onRenderFail(-6001, "插屏广告已失效");
                    }
                }

                @Override
                public void showInteractionAd(Activity activity) {
                    // showAd is recorded before the checks, and resetState undoes it when the
                    // activity or ad cannot be used. The failed show is only logged and no
                    // listener is told.
                    showAd();
                    if (!OpenUtils.checkActivity(activity) || interstitialAD == null || !interstitialAD.isValid()) {
                        AdLogger.error("插屏广告->展示失败,广告对象为空");
                        resetState();
                        return;
                    }
                    interstitialAD.show();
                }

                @Override
                public void biddingSuccess(long bid) {
                    // No win or loss notice goes to the network here; only the tracker's bidding
                    // events change.
                    onBiddingWin();
                }

                @Override
                public void biddingFailed(long winnerPrice, DMAdBiddingCode code) {
                    onBiddingFailed();
                }

                @Override
                public void destroy() {
                    // Once these are cleared, later network callbacks find them null and forward
                    // nothing.
                    loadCallback = null;
                    adListener = null;
                    if (interstitialAD != null) {
                        interstitialAD.destroy();
                        interstitialAD = null;
                    }
                }
            };
            interstitialAD = new UnifiedInterstitialAD((Activity) context, adTracker.getChannelPositionId(), new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    // A receive after destroy, or with no callback set, is reported as a failure
                    // instead of being handed on.
                    if (interstitialAD == null || loadCallback == null) {
                        reportFailure("插屏广告对象为空");
                        return;
                    }
                    int price = interstitialAD.getECPM();
                    // The ECPM is read as fen, so 0 or any negative value rejects the ad; 1 and
                    // above passes to applyPrice.
                    if (price < 1) {
                        reportFailure("原价低于1分钱, ecpm = " + price);
                        return;
                    }
                    renderer.setBidPrice(applyPrice(adapter, price));
                    loadCallback.onAdLoaded(renderer, adapter);
                    // The tracker's success event comes after the loader has been given the ad.
                    onRequestSuccess();
                }

                @Override
                public void onNoAD(AdError adError) {
                    reportFailure(adError != null ? adError.getErrorMsg() : "插屏广告无填充");
                }

                @Override
                public void onADExposure() {
                    if (adListener != null) {
                        adListener.onAdShow();
                    }
                    onExposureSuccess();
                }

                @Override
                public void onADClicked() {
                    if (adListener != null) {
                        adListener.onAdClick();
                    }
                    onClick3();
                }

                @Override
                public void onADClosed() {
                    // handleClose runs first. Only a listener that also implements
                    // AdInteractionListener is told of the close.
                    handleClose();
                    if (adListener instanceof DMTemplateAd.AdInteractionListener) {
                        ((DMTemplateAd.AdInteractionListener) adListener).onAdClose();
                    }
                }
            });
            // The start event is recorded before loadAD, so it comes before any success or failure
            // event for this request.
            onRequestStart();
            interstitialAD.loadAD();
        } catch (Throwable e) {
            // A throw while building the renderer or network ad, or from loadAD, becomes a load
            // failure carrying the exception text.
            reportFailure("" + e);
        }
    }

    /**
     * All load failures come here: it logs the error, tells the callback if one is still set, and
     * then records the failure on the tracker even when the callback is gone.
     */
    public final void reportFailure(String error) {
        AdLogger.error(error);
        if (loadCallback != null) {
            loadCallback.onLoadFail(error);
        }
        onRequestFailed();
    }

    @Override
    public String getLogPrefix() {
        return "广点通->插屏广告->";
    }
}
