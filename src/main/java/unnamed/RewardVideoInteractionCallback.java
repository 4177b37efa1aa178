/*
 * Forwards reward, exposure, close and click events of a rewarded video to the
 * AdRewardVideoListener held by a MeishuRewardVideoAd, logging each with the LoadAd given at
 * construction. The listener is read from the ad on each event, so nothing is forwarded while it
 * is null and a listener set later receives the following events.
 */
package unnamed;

import com.google.gson.Gson;
import com.meishu.sdk.core.ad.reward.RewardInteractionListener;
import com.tosin.sdk.loadAd.model.LoadAd;
import com.tosin.sdk.loadAd.rewardvideo.AdRewardVideoListener;

import java.util.Map;

public final class RewardVideoInteractionCallback implements RewardInteractionListener {
    public final MeishuRewardVideoAd rewardVideoAd;
    public final LoadAd loadAd;

    public RewardVideoInteractionCallback(MeishuRewardVideoAd meishuRewardVideoAd, LoadAd loadAd) {
        this.rewardVideoAd = meishuRewardVideoAd;
        this.loadAd = loadAd;
    }

    @Override // com.meishu.sdk.core.ad.reward.RewardInteractionListener
    public final void onReward(Map rewardExtraMap) {
        // The reward's extra map is serialized with Gson only for the log, for example a map with
        // amount 10 logs as {"amount":10}; the listener receives onRewardVerify without that data.
        AdUtils.logWarning(MeishuRewardVideoAd.getTAG(this.rewardVideoAd) + "___onReward___data=" + new Gson().toJson(rewardExtraMap), this.loadAd);
        AdRewardVideoListener rewardVideoListener = this.rewardVideoAd.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onRewardVerify();
        }
    }

    /**
     * Exposure is what the app receives as onShow.
     */
    @Override // com.meishu.sdk.core.ad.reward.RewardInteractionListener
    public final void onAdExposure() {
        AdUtils.logWarning(MeishuRewardVideoAd.getTAG(this.rewardVideoAd) + "___onAdExposure", this.loadAd);
        AdRewardVideoListener rewardVideoListener = this.rewardVideoAd.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onShow();
        }
    }

    /**
     * Close maps directly to onAdClose; no other event in this class produces it.
     */
    @Override // com.meishu.sdk.core.ad.reward.RewardInteractionListener
    public final void onAdClosed() {
        AdUtils.logWarning(MeishuRewardVideoAd.getTAG(this.rewardVideoAd) + "___onAdClosed", this.loadAd);
        AdRewardVideoListener rewardVideoListener = this.rewardVideoAd.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onAdClose();
        }
    }

    /**
     * Clicks are forwarded as onClick with no arguments.
     */
    @Override // com.meishu.sdk.core.ad.reward.RewardInteractionListener
    public final void onAdClicked() {
        AdUtils.logWarning(MeishuRewardVideoAd.getTAG(this.rewardVideoAd) + "___onAdClicked", this.loadAd);
        AdRewardVideoListener rewardVideoListener = this.rewardVideoAd.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onClick();
        }
    }
}
