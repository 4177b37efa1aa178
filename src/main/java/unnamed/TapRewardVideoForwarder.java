/*
 * Relays TapRewardVideoAd events to TapTapRewardVideoAdapter's AdRewardVideoListener, logging each
 * with the adapter's tag and the LoadAd captured at construction. Show, click, close and
 * completion map one to one. A video error becomes onShowFail("onVideoError"). A reward reaches
 * the listener only when verification succeeds. The valid-show and skip events are only logged.
 */
package unnamed;

import com.tapsdk.tapad.TapRewardVideoAd;
import com.tosin.sdk.loadAd.model.LoadAd;
import com.tosin.sdk.loadAd.rewardvideo.AdRewardVideoListener;

public final class TapRewardVideoForwarder implements TapRewardVideoAd.RewardAdInteractionListener {

    public final TapTapRewardVideoAdapter holder;
    /**
     * Fixed at construction, so logs name the ad this listener was attached to.
     */
    public final LoadAd loadAd;

    public TapRewardVideoForwarder(TapTapRewardVideoAdapter tapTapRewardVideoAdapter, LoadAd loadAd2) {
        this.holder = tapTapRewardVideoAdapter;
        this.loadAd = loadAd2;
    }

    @Override
    public void onAdValidShow(TapRewardVideoAd tapRewardVideoAd) {
        // Only logged: the listener's onShow comes from onAdShow, so a display is reported once.
        AdUtils.logWarning(TapTapRewardVideoAdapter.getAdTag(this.holder) + "___onAdValidShow", this.loadAd);
    }

    @Override
    public void onAdShow(TapRewardVideoAd tapRewardVideoAd) {
        AdUtils.logWarning(TapTapRewardVideoAdapter.getAdTag(this.holder) + "___onAdShow", this.loadAd);
        AdRewardVideoListener rewardVideoListener = this.holder.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onShow();
        }
    }

    @Override
    public void onAdClick(TapRewardVideoAd tapRewardVideoAd) {
        AdUtils.logWarning(TapTapRewardVideoAdapter.getAdTag(this.holder) + "___onAdClick", this.loadAd);
        AdRewardVideoListener rewardVideoListener = this.holder.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onClick();
        }
    }

    @Override
    public void onAdClose(TapRewardVideoAd tapRewardVideoAd) {
        AdUtils.logWarning(TapTapRewardVideoAdapter.getAdTag(this.holder) + "___onAdClose", this.loadAd);
        AdRewardVideoListener rewardVideoListener = this.holder.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onAdClose();
        }
    }

    @Override
    public void onVideoComplete(TapRewardVideoAd tapRewardVideoAd) {
        AdUtils.logWarning(TapTapRewardVideoAdapter.getAdTag(this.holder) + "___onVideoComplete", this.loadAd);
        AdRewardVideoListener rewardVideoListener = this.holder.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onVideoComplete();
        }
    }

    @Override
    public void onVideoError(TapRewardVideoAd tapRewardVideoAd) {
        AdUtils.logWarning(TapTapRewardVideoAdapter.getAdTag(this.holder) + "___onVideoError", this.loadAd);
        AdRewardVideoListener rewardVideoListener = this.holder.getRewardVideoListener();
        if (rewardVideoListener != null) {
            // A fixed message: the callback gives no error detail beyond the ad.
            rewardVideoListener.onShowFail("onVideoError");
        }
    }

    @Override
    public void onRewardVerify(TapRewardVideoAd tapRewardVideoAd, boolean rewardVerify, int rewardType, String rewardName, int code, String customData) {
        // The log omits the verification result and reward details.
        AdUtils.logWarning(TapTapRewardVideoAdapter.getAdTag(this.holder) + "___onRewardVerify", this.loadAd);
        // An unverified reward is only logged. The reward type, name, code and custom data are not
        // consulted.
        if (rewardVerify) {
            AdRewardVideoListener rewardVideoListener = this.holder.getRewardVideoListener();
            if (rewardVideoListener != null) {
                rewardVideoListener.onRewardVerify();
            }
        }
    }

    @Override
    public void onSkippedVideo(TapRewardVideoAd tapRewardVideoAd) {
        // Only logged: the SDK closes the ad right after a skip, and that close reaches the listener
        // through onAdClose.
        AdUtils.logWarning(TapTapRewardVideoAdapter.getAdTag(this.holder) + "___onSkippedVideo", this.loadAd);
    }
}
