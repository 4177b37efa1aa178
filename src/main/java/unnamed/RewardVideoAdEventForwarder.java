/*
 * Relays reward video events from the SDK to CsjRewardVideoAdapter's AdRewardVideoListener,
 * logging each with the adapter's tag and LoadAd, both read at each event. Show, bar click, close
 * and completion map one to one. A video error becomes onShowFail("onVideoError"). A reward is
 * granted only through onRewardArrived, and only when it is valid. The other reward callback and
 * skips are ignored or just logged.
 */
package unnamed;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tosin.sdk.loadAd.rewardvideo.AdRewardVideoListener;

public final class RewardVideoAdEventForwarder implements TTRewardVideoAd.RewardAdInteractionListener {
    public final CsjRewardVideoAdapter holder;

    public RewardVideoAdEventForwarder(CsjRewardVideoAdapter csjRewardVideoAdapter) {
        this.holder = csjRewardVideoAdapter;
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        // The extra-info Bundle is only logged (as its text: Gson cannot read a Bundle's fields), and
        // its values are not read anywhere else.
        AdUtils.logWarning(CsjRewardVideoAdapter.getAdTag(this.holder) + "___onRewardArrived___" + "广告激励发放:"
                + "奖励是否有效=" + isRewardValid
                + ",奖励类型=" + rewardType
                + ",奖励额外参数=" + extraInfo, this.holder.getLoadAd());
        // An invalid reward is logged but not reported, so the listener never sees onRewardVerify
        // for it.
        if (isRewardValid) {
            AdRewardVideoListener rewardVideoListener = this.holder.getRewardVideoListener();
            if (rewardVideoListener != null) {
                rewardVideoListener.onRewardVerify();
            }
        }
    }

    /**
     * Left empty, so rewards reach the listener only from onRewardArrived.
     */
    @Override
    public void onRewardVerify(boolean isRewardValid, int rewardType, String bundle, int extraInfo, String erroInfo) {
    }

    @Override
    public void onAdShow() {
        AdUtils.logWarning(CsjRewardVideoAdapter.getAdTag(this.holder) + "___onAdShow", this.holder.getLoadAd());
        AdRewardVideoListener rewardVideoListener = this.holder.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onShow();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        // A click on the video bar is reported as an ordinary click.
        AdUtils.logWarning(CsjRewardVideoAdapter.getAdTag(this.holder) + "___onAdVideoBarClick", this.holder.getLoadAd());
        AdRewardVideoListener rewardVideoListener = this.holder.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onClick();
        }
    }

    @Override
    public void onAdClose() {
        AdUtils.logWarning(CsjRewardVideoAdapter.getAdTag(this.holder) + "___onAdClose", this.holder.getLoadAd());
        AdRewardVideoListener rewardVideoListener = this.holder.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onAdClose();
        }
    }

    @Override
    public void onVideoComplete() {
        AdUtils.logWarning(CsjRewardVideoAdapter.getAdTag(this.holder) + "___onVideoComplete", this.holder.getLoadAd());
        AdRewardVideoListener rewardVideoListener = this.holder.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onVideoComplete();
        }
    }

    @Override
    public void onVideoError() {
        // The error carries no code, so every video error gives the same fixed message.
        AdUtils.logWarning(CsjRewardVideoAdapter.getAdTag(this.holder) + "___onVideoError", this.holder.getLoadAd());
        AdRewardVideoListener rewardVideoListener = this.holder.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onShowFail("onVideoError");
        }
    }

    @Override
    public void onSkippedVideo() {
        // A skip is only logged. It is not reported as a close or a completion.
        AdUtils.logWarning(CsjRewardVideoAdapter.getAdTag(this.holder) + "___onSkippedVideo", this.holder.getLoadAd());
    }
}
