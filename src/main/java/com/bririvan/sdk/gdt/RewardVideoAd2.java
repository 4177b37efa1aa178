/*
 * Loads a network reward video and wraps it in a TemplateAdImpl for the SDK's bidding, rendering
 * and showing. load builds the renderer and then the network ad. onADLoad checks the ECPM, marks
 * the ad loaded, sets the bid price and hands the renderer and tracker to the TemplateAdCallback.
 * The loaded flag decides whether a later network error is a load failure for the callback or a
 * playback error for the reward listener. Show, click, completion, reward and close reach both the
 * reward listener and the tracker's events, and bidding results are also sent back to the network.
 */
package com.bririvan.sdk.gdt;

import android.app.Activity;
import android.content.Context;

import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.adcore.AdEventTracker;
import com.bririvan.sdk.adloader.TemplateAdCallback;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.error.ErrorReporter;
import com.bririvan.sdk.log.AdLogger;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.bririvan.sdk.template.TemplateAdImpl;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;

/**
 * 广点通激励视频广告
 */
public class RewardVideoAd2 extends AdEventTracker {
    public RewardVideoAD rewardVideoAD;
    public TemplateAdImpl renderer;
    public TemplateAdCallback loadCallback;
    public DMTemplateAd.RewardAdListener rewardListener;
    /**
     * Set only after a load whose price was accepted; errors before that are load failures, and
     * errors after it are video errors.
     */
    public boolean loaded;

    public void load(Context context, ChannelAdTracker adTracker, DMAdConfig adConfig, TemplateAdCallback callback) {
        this.loadCallback = callback;
        this.adapter = adTracker;
        try {
            renderer = new TemplateAdImpl() {
                @Override
                public void startRender() {
                    // Render success goes to the load callback with the channel label. A render
                    // failure is first counted through ErrorReporter, since calling getInstance is
                    // enough to add one and log it.
                    if (rewardVideoAD != null && rewardVideoAD.isValid()) {
                        renderer.setReady(true);
                        if (loadCallback != null) {
                            loadCallback.onAdRendered(renderer, "广点通");
                        }
                    } else if (loadCallback != null) {
                        ErrorReporter.getInstance();
                        loadCallback.onRenderFail(-6001, "激励视频广告已失效");
                    }
                }

                @Override
                public void setRewardAdListener(DMTemplateAd.RewardAdListener listener) {
                    rewardListener = listener;
                }

                @Override
                public void showRewardVideoAd(Activity activity) {
                    showAd();
                    // showAd is recorded first and resetState undoes it on failure. Unlike the
                    // interstitial, the reward listener also hears onVideoError.
                    if (!OpenUtils.checkActivity(activity) || rewardVideoAD == null || !rewardVideoAD.isValid()) {
                        AdLogger.error("激励视频广告->展示失败,广告对象为空");
                        resetState();
                        if (rewardListener != null) {
                            rewardListener.onVideoError();
                        }
                        return;
                    }
                    rewardVideoAD.showAD(activity);
                }

                @Override
                public void biddingSuccess(long bid) {
                    if (rewardVideoAD != null) {
                        // The winning bid goes to the network unchanged as expectCostPrice; a bid
                        // of 300 sends 300.
                        rewardVideoAD.sendWinNotification(Collections.<String, Object>singletonMap("expectCostPrice", bid));
                    }
                    onBiddingWin();
                }

                @Override
                public void biddingFailed(long winnerPrice, DMAdBiddingCode code) {
                    if (rewardVideoAD != null) {
                        // The loss notice carries the winner's price as winPrice; the
                        // DMAdBiddingCode is not sent.
                        rewardVideoAD.sendLossNotification(Collections.<String, Object>singletonMap("winPrice", winnerPrice));
                    }
                    onBiddingFailed();
                }

                @Override
                public void destroy() {
                    // Drops the references only; no destroy call is made on the network ad object.
                    loadCallback = null;
                    rewardListener = null;
                    rewardVideoAD = null;
                }
            };
            // Sound is on unless a config is given and asks to close video sound; a null config
            // means sound on.
            boolean volumeOn = adConfig == null || !adConfig.isCloseVideoSound();
            rewardVideoAD = new RewardVideoAD(context, adTracker.getChannelPositionId(), new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    if (rewardVideoAD == null || loadCallback == null) {
                        reportFailure("激励视频广告对象为空");
                        return;
                    }
                    int price = rewardVideoAD.getECPM();
                    // The ECPM is read as fen: 0 or any negative value rejects the ad, while 1 and
                    // above goes through applyPrice.
                    if (price < 1) {
                        reportFailure("原价低于1分钱, ecpm = " + price);
                        return;
                    }
                    // loaded is set before the callback, so an error during or after the loader's
                    // handling goes to the reward listener, not to onLoadFail.
                    loaded = true;
                    renderer.setBidPrice(applyPrice(adapter, price));
                    loadCallback.onAdLoaded(renderer, adapter);
                    onRequestSuccess();
                }

                @Override
                public void onError(AdError adError) {
                    String error = adError != null ? adError.getErrorMsg() : "激励视频广告出错";
                    // An error before load fails the request. After load it reaches the reward
                    // listener only if one is set; otherwise it is dropped.
                    if (!loaded) {
                        reportFailure(error);
                    } else if (rewardListener != null) {
                        rewardListener.onVideoError();
                    }
                }

                @Override
                public void onADShow() {
                    if (rewardListener != null) {
                        rewardListener.onAdShow();
                    }
                    onExposureSuccess();
                }

                @Override
                public void onADClick() {
                    if (rewardListener != null) {
                        rewardListener.onAdClick();
                    }
                    onClick3();
                }

                @Override
                public void onVideoComplete() {
                    if (rewardListener != null) {
                        rewardListener.onVideoComplete();
                    }
                    handleVideoComplete();
                }

                @Override
                public void onReward(Map<String, Object> info) {
                    if (rewardListener != null) {
                        // The reward is always reported as granted, with type 0 and no extras; the
                        // network's info map is not read.
                        rewardListener.onRewardArrived(true, 0, null);
                    }
                    handleReward();
                }

                @Override
                public void onADClose() {
                    // handleClose runs before the reward listener's onAdClose.
                    handleClose();
                    if (rewardListener != null) {
                        rewardListener.onAdClose();
                    }
                }
            }, volumeOn);
            onRequestStart();
            rewardVideoAD.loadAD();
        } catch (Throwable e) {
            reportFailure("" + e);
        }
    }

    /**
     * All load failures come here: it logs the error, notifies the callback if it is still set,
     * and always records the failure on the tracker.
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
        return "广点通->激励视频广告->";
    }
}
