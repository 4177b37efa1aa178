/*
 * Relays reward video playback events to MeishuRewardVideoAd's AdRewardVideoListener, using the
 * LoadAd captured at construction for logs. Start, pause and resume are only logged. A skip is
 * reported as onAdClose. Completion is reported as onVideoComplete. An error becomes onShowFail.
 * Show, click and reward are not handled here.
 */
package unnamed;

import com.meishu.sdk.core.ad.reward.RewardAdMediaListener;
import com.tosin.sdk.loadAd.model.LoadAd;
import com.tosin.sdk.loadAd.rewardvideo.AdRewardVideoListener;

public final class RewardVideoMediaForwarder implements RewardAdMediaListener {

    public final MeishuRewardVideoAd holder;
    /**
     * Fixed at construction and used only for logging.
     */
    public final LoadAd loadAd;

    public RewardVideoMediaForwarder(MeishuRewardVideoAd meishuRewardVideoAd, LoadAd loadAd2) {
        this.holder = meishuRewardVideoAd;
        this.loadAd = loadAd2;
    }

    @Override
    public void onVideoStart() {
        AdUtils.logWarning(MeishuRewardVideoAd.getTag(this.holder) + "___onVideoStart", this.loadAd);
    }

    @Override
    public void onVideoPause() {
        AdUtils.logWarning(MeishuRewardVideoAd.getTag(this.holder) + "___onVideoPause", this.loadAd);
    }

    @Override
    public void onVideoResume() {
        AdUtils.logWarning(MeishuRewardVideoAd.getTag(this.holder) + "___onVideoResume", this.loadAd);
    }

    @Override
    public void onSkippedVideo() {
        // A skip is treated as the user closing the ad, so the listener receives onAdClose.
        AdUtils.logWarning(MeishuRewardVideoAd.getTag(this.holder) + "___onSkippedVideo", this.loadAd);
        AdRewardVideoListener rewardVideoListener = this.holder.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onAdClose();
        }
    }

    @Override
    public void onVideoCompleted() {
        AdUtils.logWarning(MeishuRewardVideoAd.getTag(this.holder) + "___onVideoCompleted", this.loadAd);
        AdRewardVideoListener rewardVideoListener = this.holder.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onVideoComplete();
        }
    }

    @Override
    public void onVideoError() {
        AdUtils.logWarning(MeishuRewardVideoAd.getTag(this.holder) + "___onVideoError", this.loadAd);
        AdRewardVideoListener rewardVideoListener = this.holder.getRewardVideoListener();
        if (rewardVideoListener != null) {
            // The failure message is the holder's tag followed by "___onVideoError", the same text
            // that was just logged.
            rewardVideoListener.onShowFail(MeishuRewardVideoAd.getTag(this.holder) + "___onVideoError");
        }
    }
}
