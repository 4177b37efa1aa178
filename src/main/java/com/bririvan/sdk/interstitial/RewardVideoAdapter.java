/*
 * Loads one rewarded video through TTAdSdk and wraps it in a TemplateAdImpl for bidding and
 * display. loadAd records the slot, reporter, event flag and listener, builds the wrapper, and
 * requests an ad in the current orientation, adding the user ID and extra data from config when
 * config is given. On load the ad is stored, priced and passed to the listener. When its video is
 * cached it is marked ready and reported rendered, so onAdLoaded and onAdRendered come from
 * separate SDK callbacks. showRewardVideoAd attaches the interaction listener and plays the ad,
 * forwarding each event and tracking close, completion, skip and reward.
 */
package com.bririvan.sdk.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.adcore.AdEventTracker;
import com.bririvan.sdk.adloader.TemplateAdCallback;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.log.AdLog;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.bririvan.sdk.report.EventReporter;
import com.bririvan.sdk.template.TemplateAdImpl;
import com.bririvan.sdk.util.CommonUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * GroMore激励视频广告: the ad counts as rendered once its video is cached.
 */
public class RewardVideoAdapter extends AdEventTracker {
    /**
     * Set on load and cleared by destroy; both the cache callback and show need it.
     */
    public TTRewardVideoAd rewardAd;
    public TemplateAdImpl bidding;
    public TemplateAdCallback loadListener;
    /**
     * Set by the caller. Every playback event, including the reward, is forwarded only if this
     * listener is set when the event fires.
     */
    public DMTemplateAd.RewardAdListener rewardListener;

    public void loadAd(Context context, EventReporter tracker, ChannelAdTracker slot, DMAdConfig config, boolean isEventEffective, TemplateAdCallback listener) {
        this.adapter = slot;
        this.eventCallback = tracker;
        this.eventFlag = isEventEffective;
        this.loadListener = listener;
        try {
            onRequestStart();
            bidding = new TemplateAdImpl() {
                @Override
                public void setRewardAdListener(DMTemplateAd.RewardAdListener l) {
                    rewardListener = l;
                }

                @Override
                public void showRewardVideoAd(Activity activity) {
                    // showAd is recorded first. On failure, resetState undoes it and a set
                    // listener gets onVideoError instead of a silent return.
                    showAd();
                    if (!OpenUtils.checkActivity(activity) || rewardAd == null) {
                        AdLog.error("激励视频广告->展示失败,广告对象为空");
                        resetState();
                        if (rewardListener != null) {
                            rewardListener.onVideoError();
                        }
                        return;
                    }
                    // Attached on each show, so events go to the rewardListener that is current at
                    // that time.
                    rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            if (rewardListener != null) {
                                rewardListener.onAdShow();
                            }
                            onExposureSuccess();
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            if (rewardListener != null) {
                                rewardListener.onAdClick();
                            }
                            onClick3();
                        }

                        @Override
                        public void onAdClose() {
                            handleClose();
                            if (rewardListener != null) {
                                rewardListener.onAdClose();
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            // The caller hears about completion before it is tracked, and skip
                            // follows the same order.
                            if (rewardListener != null) {
                                rewardListener.onVideoComplete();
                            }
                            handleVideoComplete();
                        }

                        @Override
                        public void onVideoError() {
                            if (rewardListener != null) {
                                rewardListener.onVideoError();
                            }
                        }

                        @Override
                        public void onSkippedVideo() {
                            if (rewardListener != null) {
                                rewardListener.onSkipVideo();
                            }
                            handleSkip();
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        }

                        // Validity, type and the extra bundle are passed through untouched.
                        // handleReward runs whether or not isRewardValid is true.
                        @Override
                        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                            if (rewardListener != null) {
                                rewardListener.onRewardArrived(isRewardValid, rewardType, extraInfo);
                            }
                            handleReward();
                        }
                    });
                    rewardAd.showRewardVideoAd(activity);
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
                    rewardListener = null;
                    rewardAd = null;
                }
            };
            // Orientation is 1 when OpenUtils.isVertical is true and 2 otherwise.
            AdSlot.Builder builder = new AdSlot.Builder().setCodeId(slot.getChannelPositionId())
                    .setOrientation(OpenUtils.isVertical(context) ? 1 : 2);
            // With no config, the request carries no user ID or media extra.
            if (config != null) {
                builder.setUserID(config.getUserId()).setMediaExtra(config.getExtra());
            }
            TTAdSdk.getAdManager().createAdNative(context).loadRewardVideoAd(builder.build(), new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    failLoad(code + " ,msg = " + message);
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    // Fails the load if the SDK sends no ad or destroy has already cleared the
                    // listener.
                    if (ad == null || loadListener == null) {
                        failLoad("激励视频广告对象为空");
                        return;
                    }
                    rewardAd = ad;
                    bidding.setBidPrice(applyPrice(adapter, channelPrice()));
                    loadListener.onAdLoaded(bidding, adapter);
                    onRequestSuccess();
                }

                @Override
                public void onRewardVideoCached() {
                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ad) {
                    // Rendered is reported only after a successful load has stored the ad and
                    // while the listener is still set. A cache callback that arrives after destroy
                    // does nothing.
                    if (rewardAd != null && loadListener != null) {
                        bidding.setReady(true);
                        loadListener.onAdRendered(bidding, "GroMore");
                        onRenderSuccess2();
                    }
                }
            });
        } catch (Throwable e) {
            failLoad("" + e);
        }
    }

    /**
     * Logs the message, tells the load listener if it is still set, and always records the request
     * as failed.
     */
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
        // Digits in ext params become the bid, so "200" gives 200, and anything else gives 1. A
        // digit string too large for a long makes parseLong throw.
        String extParams = adapter != null ? adapter.getExtParams() : "";
        return CommonUtils.isNumeric(extParams) ? Long.parseLong(extParams) : 1;
    }

    @Override
    public String getLogPrefix() {
        return "GroMore->激励视频广告->";
    }
}
