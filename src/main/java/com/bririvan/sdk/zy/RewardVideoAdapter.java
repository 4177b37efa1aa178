/*
 * Requests one rewarded video through ZyAdLoader and wraps it as a template ad. Load and render
 * results both go to the TemplateAdCallback passed to loadAd. Show, click, reward and close go to
 * the reward listener the media sets on the ad; it is stored here so ZY's callbacks can reach it.
 * The video plays in ZY's own page over the activity passed to showRewardVideoAd.
 */
package com.bririvan.sdk.zy;

import android.app.Activity;

import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.adloader.TemplateAdCallback;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.bririvan.sdk.report.EventReporter;
import com.zy.advsdk.ads.ZYAd;
import com.zy.advsdk.ads.ZYAdNative;

/**
 * 魔秀激励视频广告
 */
public class RewardVideoAdapter extends ZyAdLoader {
    public TemplateAdCallback callback;
    public DMTemplateAd.RewardAdListener rewardListener;

    public void loadAd(Activity activity, EventReporter reporter, ChannelAdTracker slot, boolean eventFlag, TemplateAdCallback callback) {
        this.callback = callback;
        start(activity, reporter, slot, eventFlag);
    }

    @Override
    public ZyTemplateAd createAd() {
        return new ZyTemplateAd() {
            @Override
            public void startRender() {
                // With no callback, nothing is reported and the ad is not marked ready.
                if (zyAd != null && callback != null) {
                    setReady(true);
                    // The rendered template ad itself is handed over, along with a fixed label.
                    callback.onAdRendered(this, "魔秀");
                } else if (callback != null) {
                    callback.onRenderFail(-6001, "激励视频广告对象为空");
                }
            }

            @Override
            public void setRewardAdListener(DMTemplateAd.RewardAdListener listener) {
                rewardListener = listener;
            }

            @Override
            public void showRewardVideoAd(Activity activity) {
                showAd();
                // showAd is still called. A rejected activity or a missing ad then calls
                // resetState and reports a video error; this is the only place in this class that
                // calls onVideoError.
                if (!OpenUtils.checkActivity(activity) || zyAd == null) {
                    resetState();
                    if (rewardListener != null) {
                        rewardListener.onVideoError();
                    }
                    return;
                }
                zyAd.show(activity);
            }
        };
    }

    @Override
    public void request(ZYAdNative adNative, String posId, ZYAd.LoadListener listener) {
        // ZY's rewarded video load call; the listener is ZyAdLoader's price check.
        adNative.loadRewardVideoAd(posId, listener);
    }

    @Override
    public void loaded() {
        if (callback != null) {
            callback.onAdLoaded(bidAd, adapter);
        }
    }

    @Override
    public void failed(String msg) {
        if (callback != null) {
            callback.onLoadFail(msg);
        }
    }

    @Override
    public void onAdShow() {
        if (rewardListener != null) {
            rewardListener.onAdShow();
        }
        super.onAdShow();
    }

    @Override
    public void onAdClick() {
        if (rewardListener != null) {
            rewardListener.onAdClick();
        }
        super.onAdClick();
    }

    @Override
    public void onReward() {
        // Completion is reported before the reward, and both come before ZyAdLoader's reward
        // handling. The reward always carries the fixed arguments true, 0 and null.
        if (rewardListener != null) {
            rewardListener.onVideoComplete();
            rewardListener.onRewardArrived(true, 0, null);
        }
        super.onReward();
    }

    @Override
    public void onAdClose() {
        // ZyAdLoader handles the close first, and then the reward listener is told.
        super.onAdClose();
        if (rewardListener != null) {
            rewardListener.onAdClose();
        }
    }

    @Override
    public String getLogPrefix() {
        return "魔秀->激励视频广告->";
    }
}
