/*
 * Relays reward video events from the SDK to RewardVideoAdWrapper3's AdRewardVideoListener,
 * logging each with the wrapper's tag and LoadAd. Every callback reaches the listener: show,
 * click, close, completion, error as onShowFail("onVideoError"), and reward verification. The
 * listener is fetched per event, and a null listener skips only the relay.
 */
package unnamed;

import com.seldenix.ssp.ad.api.reward.SARewardVideoAdInteractionListener;
import com.seldenix.ssp.ad.bean.RewardInfo;
import com.google.gson.Gson;
import com.tosin.sdk.loadAd.rewardvideo.AdRewardVideoListener;

public final class SaRewardVideoForwarder implements SARewardVideoAdInteractionListener {

    public final RewardVideoAdWrapper3 holder;

    public SaRewardVideoForwarder(RewardVideoAdWrapper3 rewardVideoAdWrapper3) {
        this.holder = rewardVideoAdWrapper3;
    }

    @Override
    public void onAdShow() {
        AdUtils.logWarning(RewardVideoAdWrapper3.getLogTag(this.holder) + "___onAdShow", this.holder.getLoadAd());
        AdRewardVideoListener rewardVideoListener = this.holder.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onShow();
        }
    }

    @Override
    public void onAdClick() {
        AdUtils.logWarning(RewardVideoAdWrapper3.getLogTag(this.holder) + "___onAdClick", this.holder.getLoadAd());
        AdRewardVideoListener rewardVideoListener = this.holder.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onClick();
        }
    }

    @Override
    public void onAdClose() {
        AdUtils.logWarning(RewardVideoAdWrapper3.getLogTag(this.holder) + "___onAdClose", this.holder.getLoadAd());
        AdRewardVideoListener rewardVideoListener = this.holder.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onAdClose();
        }
    }

    @Override
    public void onVideoComplete() {
        AdUtils.logWarning(RewardVideoAdWrapper3.getLogTag(this.holder) + "___onVideoComplete", this.holder.getLoadAd());
        AdRewardVideoListener rewardVideoListener = this.holder.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onVideoComplete();
        }
    }

    @Override
    public void onVideoError() {
        AdUtils.logWarning(RewardVideoAdWrapper3.getLogTag(this.holder) + "___onVideoError", this.holder.getLoadAd());
        AdRewardVideoListener rewardVideoListener = this.holder.getRewardVideoListener();
        if (rewardVideoListener != null) {
            // A fixed message: no error detail is available from this callback.
            rewardVideoListener.onShowFail("onVideoError");
        }
    }

    @Override
    public void onRewardVerify(RewardInfo rewardInfo) {
        // The RewardInfo is serialized with Gson for the log only. A null RewardInfo appears as
        // "null".
        AdUtils.logWarning(RewardVideoAdWrapper3.getLogTag(this.holder) + "___onRewardVerify" + "___rewardInfo=" + new Gson().toJson(rewardInfo), this.holder.getLoadAd());
        AdRewardVideoListener rewardVideoListener = this.holder.getRewardVideoListener();
        // No validity flag exists here, so every verification callback grants the reward.
        if (rewardVideoListener != null) {
            rewardVideoListener.onRewardVerify();
        }
    }
}
