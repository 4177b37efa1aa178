/*
 * Relays reward-video events to the host's AdRewardVideoListener held by a HxRewardVideoAdapter.
 * Each event is logged under the adapter's tag with the LoadAd given at construction, then
 * forwarded only when a listener is set. Click, close, show, user reward and play end map
 * one-to-one onto host methods. Show errors and playback errors both become onShowFail, and play
 * start is only logged.
 */
package unnamed;

import com.welbetia.sdk.api.AdError;
import com.welbetia.sdk.api.rewardvideo.HXRewardVideoAdInteractionListener;
import com.tosin.sdk.loadAd.model.LoadAd;
import com.tosin.sdk.loadAd.rewardvideo.AdRewardVideoListener;

public final class RewardVideoAdInteractionAdapter implements HXRewardVideoAdInteractionListener {
    public final HxRewardVideoAdapter rewardVideoAd;
    /**
     * Captured once at construction and used for every log call, rather than read from the
     * adapter.
     */
    public final LoadAd loadAd;

    public RewardVideoAdInteractionAdapter(HxRewardVideoAdapter ad, LoadAd load) {
        this.rewardVideoAd = ad;
        this.loadAd = load;
    }

    @Override
    public final void onAdClick() {
        AdUtils.logWarning(HxRewardVideoAdapter.getLogTag(this.rewardVideoAd) + "___onAdClick", this.loadAd);
        AdRewardVideoListener rewardVideoListener = this.rewardVideoAd.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onClick();
        }
    }

    @Override
    public final void onAdClose() {
        AdUtils.logWarning(HxRewardVideoAdapter.getLogTag(this.rewardVideoAd) + "___onAdClose", this.loadAd);
        AdRewardVideoListener rewardVideoListener = this.rewardVideoAd.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onAdClose();
        }
    }

    @Override
    public final void onAdShow() {
        AdUtils.logWarning(HxRewardVideoAdapter.getLogTag(this.rewardVideoAd) + "___onAdShow", this.loadAd);
        AdRewardVideoListener rewardVideoListener = this.rewardVideoAd.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onShow();
        }
    }

    @Override
    public final void onAdShowError(AdError adError) {
        // The log line carries only the event name, not the error text.
        AdUtils.logWarning(HxRewardVideoAdapter.getLogTag(this.rewardVideoAd) + "___onAdShowError", this.loadAd);
        AdRewardVideoListener rewardVideoListener = this.rewardVideoAd.getRewardVideoListener();
        if (rewardVideoListener != null) {
            // A null error or a null message becomes "", so the host always gets a non-null
            // string, e.g. a null adError leads to onShowFail("").
            String msg = adError != null ? adError.getMsg() : null;
            rewardVideoListener.onShowFail(msg == null ? "" : msg);
        }
    }

    @Override
    public final void onUserRewarded() {
        // The user reward is reported as onRewardVerify; no other event in this class grants the
        // reward.
        AdUtils.logWarning(HxRewardVideoAdapter.getLogTag(this.rewardVideoAd) + "___onUserRewarded", this.loadAd);
        AdRewardVideoListener rewardVideoListener = this.rewardVideoAd.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onRewardVerify();
        }
    }

    @Override
    public final void onVideoAdPlayEnd() {
        AdUtils.logWarning(HxRewardVideoAdapter.getLogTag(this.rewardVideoAd) + "___onVideoAdPlayEnd", this.loadAd);
        AdRewardVideoListener rewardVideoListener = this.rewardVideoAd.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onVideoComplete();
        }
    }

    /**
     * Uses the same message fallback as a show error, so both failures reach the host through the
     * same onShowFail method.
     */
    @Override
    public final void onVideoAdPlayError(AdError adError) {
        AdUtils.logWarning(HxRewardVideoAdapter.getLogTag(this.rewardVideoAd) + "___onVideoAdPlayError", this.loadAd);
        AdRewardVideoListener rewardVideoListener = this.rewardVideoAd.getRewardVideoListener();
        if (rewardVideoListener != null) {
            String msg = adError != null ? adError.getMsg() : null;
            rewardVideoListener.onShowFail(msg == null ? "" : msg);
        }
    }

    /**
     * Play start does not trigger onShow; the host's onShow comes only from onAdShow.
     */
    @Override
    public final void onVideoAdPlayStart() {
        AdUtils.logWarning(HxRewardVideoAdapter.getLogTag(this.rewardVideoAd) + "___onVideoAdPlayStart", this.loadAd);
    }
}
