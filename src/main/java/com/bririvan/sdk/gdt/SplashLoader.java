/*
 * Loads one splash ad from the SplashAD SDK and wraps it in a TemplateAdImpl so the caller's
 * bidding and display flow can drive it. loadAd stores the callback and tracker, builds the
 * wrapper, creates the SplashAD with its listener and starts a fetch that does not display
 * anything. The SDK's onADLoaded then prices the ad and hands the wrapper to the callback. The
 * caller later calls startRender, which checks that the ad is still valid, and then showSplashAd,
 * which shows it in a container. Every step reads the shared fields splashAD, loadCallback and
 * splashListener, which destroy clears.
 */
package com.bririvan.sdk.gdt;

import android.content.Context;
import android.view.ViewGroup;

import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.adcore.AdEventTracker;
import com.bririvan.sdk.adloader.TemplateAdCallback;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.error.ErrorReporter;
import com.bririvan.sdk.log.AdLogger;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.template.TemplateAdImpl;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * 广点通开屏广告
 */
public class SplashLoader extends AdEventTracker {
    /**
     * Set when loadAd builds it and read by both the wrapper and the SDK listener. The wrapper's
     * destroy nulls it, after which render and show take their failure branches.
     */
    public SplashAD splashAD;
    public TemplateAdImpl renderer;
    public TemplateAdCallback loadCallback;
    /**
     * Supplied by the caller through setSplashAdListener. Exposure, click and dismiss events reach
     * the caller only if it was set before they fire.
     */
    public DMTemplateAd.SplashAdListener splashListener;

    public void loadAd(Context context, ChannelAdTracker adTracker, TemplateAdCallback callback) {
        this.loadCallback = callback;
        this.adapter = adTracker;
        try {
            // The wrapper is built before the SplashAD so that renderer already exists when
            // onADLoaded sets its bid price and passes it on.
            renderer = new TemplateAdImpl() {
                @Override
                public void startRender() {
                    // A loaded ad can go stale before render is asked for, so validity is checked
                    // here rather than trusted from the load. A stale or destroyed ad reports
                    // -6001 to the callback.
                    if (splashAD != null && splashAD.isValid()) {
                        renderer.setReady(true);
                        if (loadCallback != null) {
                            loadCallback.onAdRendered(renderer, "广点通");
                        }
                    } else if (loadCallback != null) {
                        ErrorReporter.getInstance();
                        loadCallback.onRenderFail(-6001, "开屏广告已失效");
                    }
                }

                @Override
                public void setSplashAdListener(DMTemplateAd.SplashAdListener listener) {
                    splashListener = listener;
                }

                @Override
                public void showSplashAd(ViewGroup container) {
                    // showAd runs before the checks, so a failed show is first recorded and then
                    // undone by resetState.
                    showAd();
                    if (container == null || splashAD == null || !splashAD.isValid()) {
                        AdLogger.error("开屏广告->展示失败,广告对象或广告容器为空");
                        resetState();
                        return;
                    }
                    splashAD.showAd(container);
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
                    loadCallback = null;
                    splashListener = null;
                    splashAD = null;
                }
            };
            splashAD = new SplashAD(context, adTracker.getChannelPositionId(), new SplashADListener() {
                @Override
                public void onADLoaded(long expireTimestamp) {
                    // A destroy that ran before the load finished leaves these null, so the late
                    // result is reported as a failure.
                    if (splashAD == null || loadCallback == null) {
                        reportFailure("开屏广告对象为空");
                        return;
                    }
                    // An eCPM below 1, for example 0, ends the load as a failure instead of
                    // entering bidding. Otherwise applyPrice, given the tracker and the raw eCPM,
                    // sets the bid price before onAdLoaded hands out the wrapper.
                    int price = splashAD.getECPM();
                    if (price < 1) {
                        reportFailure("原价低于1分钱, ecpm = " + price);
                        return;
                    }
                    renderer.setBidPrice(applyPrice(adapter, price));
                    loadCallback.onAdLoaded(renderer, adapter);
                    onRequestSuccess();
                }

                @Override
                public void onNoAD(AdError adError) {
                    reportFailure(adError != null ? adError.getErrorMsg() : "开屏广告无填充");
                }

                @Override
                public void onADExposure() {
                    if (splashListener != null) {
                        splashListener.onAdShow();
                    }
                    onExposureSuccess();
                }

                @Override
                public void onADClicked() {
                    if (splashListener != null) {
                        splashListener.onAdClick();
                    }
                    onClick3();
                }

                @Override
                public void onADDismissed() {
                    handleClose();
                    if (splashListener != null) {
                        // The dismiss is always passed on with close type 1, whatever ended the
                        // ad.
                        splashListener.onAdClose(1);
                    }
                }
            });
            // The request is marked started only after both objects exist. fetchAdOnly loads
            // without showing and leaves display to showSplashAd.
            onRequestStart();
            splashAD.fetchAdOnly();
        } catch (Throwable e) {
            // Any throwable while building or fetching becomes a load failure, with the
            // throwable's text as the message.
            reportFailure("" + e);
        }
    }

    /**
     * Logs the message and passes it to the load callback when one is still set. It always records
     * the request as failed, so a failure after destroy is still counted.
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
        return "广点通->开屏广告->";
    }
}
