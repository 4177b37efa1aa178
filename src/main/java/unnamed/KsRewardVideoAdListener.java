/*
 * Maps reward-video interaction events from the ad SDK onto the host's AdRewardVideoListener held
 * by a KsRewardVideoLoader. Every event is logged with the loader's tag and LoadAd. Click, page
 * dismissal, the no-argument reward verification, play end, play error and play start are
 * forwarded when a listener is set. Extra-reward, reward-step, map-based reward verification and
 * skip-to-end events stay in the log only. The host therefore gets onShow from play start and its
 * reward only from the no-argument onRewardVerify.
 */
package unnamed;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.tosin.sdk.loadAd.rewardvideo.AdRewardVideoListener;

import java.util.Map;

public final class KsRewardVideoAdListener implements KsRewardVideoAd.RewardAdInteractionListener {
    /**
     * Loader that supplies the log tag, the LoadAd and the current reward listener for each event.
     */
    public final KsRewardVideoLoader rewardVideoHolder;


    public KsRewardVideoAdListener(KsRewardVideoLoader rewardVideoHolder) {
        super();
        this.rewardVideoHolder = rewardVideoHolder;
    }

    @Override
    public final void onAdClicked() {
        AdUtils.logWarning(KsRewardVideoLoader.getTag(this.rewardVideoHolder) + "___onAdClicked", this.rewardVideoHolder.getLoadAd());
        AdRewardVideoListener rewardVideoListener = this.rewardVideoHolder.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onClick();
        }
    }

    @Override
    public final void onExtraRewardVerify(int type) {
        // The extra-reward type is logged and not forwarded to the host.
        AdUtils.logWarning(KsRewardVideoLoader.getTag(this.rewardVideoHolder) + "___onExtraRewardVerify___extraRewardType=" + type, this.rewardVideoHolder.getLoadAd());

    }

    @Override
    public final void onPageDismiss() {
        AdUtils.logWarning(KsRewardVideoLoader.getTag(this.rewardVideoHolder) + "___onPageDismiss", this.rewardVideoHolder.getLoadAd());
        AdRewardVideoListener rewardVideoListener = this.rewardVideoHolder.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onAdClose();
        }
    }

    @Override
    public final void onRewardStepVerify(int taskType, int currentTaskStatus) {
        // This step event logs under the label "___onRewardVerify", the same label the no-argument
        // reward callback uses; taskType and currentTaskStatus appear only in the log.
        AdUtils.logWarning(KsRewardVideoLoader.getTag(this.rewardVideoHolder) + "___onRewardVerify___taskType=" + taskType + "___currentTaskStatus=" + currentTaskStatus, this.rewardVideoHolder.getLoadAd());
    }

    /**
     * Only this overload grants the reward to the host; the map overload below only logs.
     */
    @Override
    public final void onRewardVerify() {
        AdUtils.logWarning(KsRewardVideoLoader.getTag(this.rewardVideoHolder) + "___onRewardVerify", this.rewardVideoHolder.getLoadAd());
        AdRewardVideoListener rewardVideoListener = this.rewardVideoHolder.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onRewardVerify();
        }
    }

    @Override
    public final void onRewardVerify(Map<String, Object> extraMap) {
        // Summarises two keys of the map; a null map or a missing key prints "null", e.g. a map
        // holding only IS_FRAUD=false gives "extraMap =
        // {IS_FRAUD:false,IS_FRAUD_ERROR_CODE:null}".
        String string = "extraMap = {IS_FRAUD:" + (extraMap != null ? extraMap.get("IS_FRAUD") : null) + ",IS_FRAUD_ERROR_CODE:" + (extraMap != null ? extraMap.get("IS_FRAUD_ERROR_CODE") : null) + '}';
        // A fixed text follows the event label, then the summary; nothing here reaches the host.
        AdUtils.logWarning(KsRewardVideoLoader.getTag(this.rewardVideoHolder) + "___onRewardVerify___激励视频广告获取激励___" + string, this.rewardVideoHolder.getLoadAd());
    }

    @Override
    public final void onVideoPlayEnd() {
        AdUtils.logWarning(KsRewardVideoLoader.getTag(this.rewardVideoHolder) + "___onVideoPlayEnd", this.rewardVideoHolder.getLoadAd());
        AdRewardVideoListener rewardVideoListener = this.rewardVideoHolder.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onVideoComplete();
        }
    }

    @Override
    public final void onVideoPlayError(int code, int extra) {
        // Code 1 with extra 2 logs "___onVideoPlayError___code=1__extra=2" and sends the same text
        // to the host without the leading underscores.
        AdUtils.logWarning(KsRewardVideoLoader.getTag(this.rewardVideoHolder) + "___onVideoPlayError___code=" + code + "__extra=" + extra, this.rewardVideoHolder.getLoadAd());
        AdRewardVideoListener rewardVideoListener = this.rewardVideoHolder.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onShowFail("onVideoPlayError___code=" + code + "__extra=" + extra);
        }
    }

    /**
     * The host's onShow comes from play start, as this listener forwards no separate exposure
     * event.
     */
    @Override
    public final void onVideoPlayStart() {
        AdUtils.logWarning(KsRewardVideoLoader.getTag(this.rewardVideoHolder) + "___onVideoPlayStart", this.rewardVideoHolder.getLoadAd());
        AdRewardVideoListener rewardVideoListener = this.rewardVideoHolder.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onShow();
        }
    }

    /**
     * The skip time is not written to the log, and skipping to the end does not notify the host.
     */
    @Override
    public final void onVideoSkipToEnd(long skipTimeMills) {
        AdUtils.logWarning(KsRewardVideoLoader.getTag(this.rewardVideoHolder) + "___onVideoSkipToEnd", this.rewardVideoHolder.getLoadAd());
    }
}
