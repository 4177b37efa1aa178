/*
 * Loads a rewarded video ad from the QySdk ad client for the tracker's channel position and hands
 * the caller a TemplateAdImpl handle through the TemplateAdCallback. When the ad arrives, its
 * price is read from the ad extras. A price below 1 fails the load; otherwise the price is scaled
 * by the tracker's profit rate and stored as the bid price. The handle is then reported as loaded,
 * marked ready and reported as rendered. Showing installs an interaction listener that forwards
 * SDK events to the app's reward listener and to the inherited tracking handlers. The fields set
 * in loadAd are read later by these anonymous callbacks, so loadAd must run before any show or bid
 * call on the handle.
 */
package com.bririvan.sdk.qiyi;

import android.app.Activity;
import android.content.Context;

import com.bririvan.sdk.adcore.AdEventTracker;
import com.bririvan.sdk.adloader.TemplateAdCallback;
import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.bririvan.sdk.report.EventReporter;
import com.bririvan.sdk.template.TemplateAdImpl;
import com.bririvan.sdk.util.AdExtraParser;
import com.bririvan.sdk.util.Logger;
import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyRewardVideoAd;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QySdk;

import java.util.HashMap;

public class RewardVideoAd2 extends AdEventTracker {
    /**
     * Set only when a load succeeds and cleared by destroy; showing checks it for null before use.
     */
    public IQyRewardVideoAd rewardVideoAd;
    /**
     * Nulled by destroy, so a load result that arrives afterwards fails the null check in
     * onRewardVideoAdLoad, and onLoadFailed skips the callback.
     */
    public TemplateAdCallback adCallback;
    /**
     * Optional app listener: every forwarded event checks it for null, so events before
     * setRewardAdListener or after destroy are only tracked.
     */
    public DMTemplateAd.RewardAdListener rewardListener;
    public TemplateAdImpl bidListener;

    /**
     * The fields are assigned before the try block so that a failure thrown inside it can still
     * reach the callback through onLoadFailed.
     */
    public void loadAd(Context context, EventReporter eventCallback, final ChannelAdTracker channelAdTracker, final boolean eventFlag, final TemplateAdCallback templateAdCallback) {
        this.adCallback = templateAdCallback;
        this.adapter = channelAdTracker;
        this.eventCallback = eventCallback;
        this.eventFlag = eventFlag;
        try {
            initAdapter();
            this.bidListener = new TemplateAdImpl() {
                @Override
                public void onBidResult(long price, DMAdBiddingCode code) {
                    // A bid result and a bid failure are reported the same way; price and code are
                    // not used here.
                    reportBid();
                }

                @Override
                public void clearState() {
                    startPlay();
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
                    RewardVideoAd2.this.adCallback = null;
                    RewardVideoAd2.this.rewardListener = null;
                    if (RewardVideoAd2.this.rewardVideoAd != null) {
                        RewardVideoAd2.this.rewardVideoAd.destroy();
                        RewardVideoAd2.this.rewardVideoAd = null;
                    }
                }

                @Override
                public void setRewardAdListener(DMTemplateAd.RewardAdListener rewardAdListener) {
                    RewardVideoAd2.this.rewardListener = rewardAdListener;
                }

                @Override
                public void showRewardVideoAd(Activity activity) {
                    try {
                        // showAd runs before the checks, so a failed check is followed by
                        // resetState to undo it.
                        showAd();
                        if (!OpenUtils.checkActivity(activity) || RewardVideoAd2.this.rewardVideoAd == null) {
                            Logger.error("");
                            resetState();
                            return;
                        }
                        // The listener is installed on each show, before showRewardVideoAd, so the
                        // first events of this showing are caught.
                        RewardVideoAd2.this.rewardVideoAd.setRewardVideoAdInteractionListener(new IQyRewardVideoAd.IAdInteractionListener() {
                            public void onAdClick() {
                                // Click and show forward to the app first and track second; close,
                                // below, tracks before it forwards.
                                if (RewardVideoAd2.this.rewardListener != null) {
                                    RewardVideoAd2.this.rewardListener.onAdClick();
                                }
                                handleClick();
                            }

                            public void onAdClose() {
                                Logger.info("");
                                handleClose();
                                if (RewardVideoAd2.this.rewardListener != null) {
                                    RewardVideoAd2.this.rewardListener.onAdClose();
                                }
                            }

                            public void onAdNextShow() {
                            }

                            public void onAdShow() {
                                Logger.info("");
                                if (RewardVideoAd2.this.rewardListener != null) {
                                    RewardVideoAd2.this.rewardListener.onAdShow();
                                }
                                handleShow();
                            }

                            public void onRewardVerify(HashMap<String, Object> extra) {
                                if (RewardVideoAd2.this.rewardListener != null) {
                                    // The reward is always reported as verified, with amount 0 and
                                    // no extra; the SDK's extra map is not passed on.
                                    RewardVideoAd2.this.rewardListener.onRewardArrived(true, 0, null);
                                }
                                handleReward();
                            }

                            public void onVideoComplete() {
                                Logger.info("");
                                if (RewardVideoAd2.this.rewardListener != null) {
                                    RewardVideoAd2.this.rewardListener.onVideoComplete();
                                }
                                handleVideoComplete();
                            }

                            public void onVideoError(int code, String message) {
                                // A video error is forwarded without its code or message, and no
                                // tracking handler runs for it.
                                Logger.error("" + code + "" + message);
                                if (RewardVideoAd2.this.rewardListener != null) {
                                    RewardVideoAd2.this.rewardListener.onVideoError();
                                }
                            }
                        });
                        RewardVideoAd2.this.rewardVideoAd.showRewardVideoAd(activity);
                    } catch (Throwable e) {
                        // Any throw during setup or showing resets state, the same as a failed
                        // check.
                        Logger.error("" + e);
                        resetState();
                    }
                }
            };
            // Muted slot keyed by the channel position id; orientation is 1 for a vertical context
            // and 2 otherwise, so a landscape screen sends 2.
            QySdk.getAdClient().createAdNative(context).loadRewardVideoAd(QyAdSlot.newQyAwardAdSlot().isMute(true).codeId(channelAdTracker.getChannelPositionId()).rewardVideoAdOrientation(!OpenUtils.isVertical(context) ? 2 : 1).build(), new IQYNative.RewardVideoAdListener() {
                public void onError(int code, String message) {
                    Logger.error("" + code + "" + message);
                    onLoadFailed(message);
                }

                public void onRewardVideoAdLoad(IQyRewardVideoAd ad) {
                    try {
                        // The handle or callback can be null here if destroy ran before the SDK
                        // answered; such a load counts as failed.
                        if (ad == null || RewardVideoAd2.this.bidListener == null || RewardVideoAd2.this.adCallback == null) {
                            onLoadFailed("");
                            return;
                        }
                        RewardVideoAd2.this.rewardVideoAd = ad;
                        int price = AdExtraParser.getInt(RewardVideoAd2.this.rewardVideoAd.getAdExtra(), "");
                        // A price below 1 is treated as an invalid bid
                        if (price < 1) {
                            onLoadFailed("" + price);
                            return;
                        }
                        // Without a tracker the rate is 0. With a parsed price of 500,
                        // scalePrice(500, rate) gives the amount used as the bid price; the
                        // tracker keeps 500 as the ad price and the amount as the net price.
                        int profitRate = RewardVideoAd2.this.adapter != null ? RewardVideoAd2.this.adapter.getProfitRate() : 0;
                        long amount = scalePrice(price, profitRate);
                        RewardVideoAd2.this.bidListener.setBidPrice(amount);
                        if (RewardVideoAd2.this.adapter != null) {
                            RewardVideoAd2.this.adapter.setAdPrice(price);
                            RewardVideoAd2.this.adapter.setNetPrice(amount);
                            RewardVideoAd2.this.adapter.setTimestamp(getPrice());
                        }
                        Logger.debug("" + price + "" + amount + "");
                        // There is no separate render step for this ad, so it is reported as
                        // loaded, marked ready and reported as rendered in one pass.
                        RewardVideoAd2.this.adCallback.onAdLoaded(RewardVideoAd2.this.bidListener, RewardVideoAd2.this.adapter);
                        onLoadSuccess();
                        RewardVideoAd2.this.bidListener.setReady(true);
                        RewardVideoAd2.this.adCallback.onAdRendered(RewardVideoAd2.this.bidListener, "");
                    } catch (Throwable e) {
                        onLoadFailed("" + e);
                    }
                }
            });
        } catch (Throwable e) {
            // Catches failures thrown synchronously by initAdapter or by building and sending the
            // request.
            onLoadFailed("" + e);
        }
    }

    public final void onLoadFailed(String message) {
        Logger.error("" + message);
        // The field is read once into a local, so the null check and the call use the same
        // reference; finishSession runs whether or not a callback exists.
        TemplateAdCallback templateAdCallback = this.adCallback;
        if (templateAdCallback != null) {
            templateAdCallback.onLoadFail(message);
        }
        finishSession();
    }

    @Override
    public String getLogPrefix() {
        return "";
    }
}
