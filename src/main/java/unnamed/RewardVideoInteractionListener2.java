/*
 * Forwards reward-video template events for a DomobRewardVideoAd to the owner's
 * AdRewardVideoListener, logging each with the owner's log tag and the LoadAd passed in. Show,
 * click, close and completion map one-to-one. A video error becomes onShowFail, a reward arrival
 * calls onRewardVerify only when the SDK marks it valid, and a skip is only logged. The owner's
 * listener is looked up on every event, and a null one drops the event after logging.
 */
package unnamed;

import android.os.Bundle;

import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.tosin.sdk.loadAd.model.LoadAd;
import com.tosin.sdk.loadAd.rewardvideo.AdRewardVideoListener;

public final class RewardVideoInteractionListener2 implements DMTemplateAd.RewardAdListener {
    public final DomobRewardVideoAd owner;
    public final LoadAd loadAd;

    public RewardVideoInteractionListener2(DomobRewardVideoAd owner, LoadAd loadAd) {
        this.owner = owner;
        this.loadAd = loadAd;
    }

    @Override
    public void onAdShow() {
        AdUtils.logWarning(DomobRewardVideoAd.getLogTag(this.owner) + "___onAdShow", this.loadAd);
        AdRewardVideoListener it = this.owner.getRewardVideoListener();
        if (it != null) {
            it.onShow();
        }
    }

    @Override
    public void onAdClick() {
        AdUtils.logWarning(DomobRewardVideoAd.getLogTag(this.owner) + "___onAdClick", this.loadAd);
        AdRewardVideoListener it = this.owner.getRewardVideoListener();
        if (it != null) {
            it.onClick();
        }
    }

    @Override
    public void onAdClose() {
        AdUtils.logWarning(DomobRewardVideoAd.getLogTag(this.owner) + "___onAdClose", this.loadAd);
        AdRewardVideoListener it = this.owner.getRewardVideoListener();
        if (it != null) {
            it.onAdClose();
        }
    }

    @Override
    public void onVideoComplete() {
        AdUtils.logWarning(DomobRewardVideoAd.getLogTag(this.owner) + "___onVideoComplete", this.loadAd);
        AdRewardVideoListener it = this.owner.getRewardVideoListener();
        if (it != null) {
            it.onVideoComplete();
        }
    }

    @Override
    public void onVideoError() {
        AdUtils.logWarning(DomobRewardVideoAd.getLogTag(this.owner) + "___onVideoError", this.loadAd);
        AdRewardVideoListener it = this.owner.getRewardVideoListener();
        if (it != null) {
            // The reason is a fixed string, because this callback gets no code or message to pass
            // on.
            it.onShowFail("onVideoError");
        }
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int actionType, Bundle extraInfo) {
        AdUtils.logWarning(DomobRewardVideoAd.getLogTag(this.owner) + "___onRewardArrived___isRewardValid=" + isRewardValid, this.loadAd);
        // An invalid reward is logged with isRewardValid=false and goes no further; actionType and
        // extraInfo are not read.
        if (isRewardValid) {
            AdRewardVideoListener it = this.owner.getRewardVideoListener();
            if (it != null) {
                it.onRewardVerify();
            }
        }
    }

    /** A skip jumps to the end card; the close follows through onAdClose, so it is only logged. */
    @Override
    public void onSkipVideo() {
        AdUtils.logWarning(DomobRewardVideoAd.getLogTag(this.owner) + "___onSkipVideo", this.loadAd);
    }
}
