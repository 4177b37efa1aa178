/*
 * Turns UBiX reward-video events into calls on the owning UbixRewardVideoAd's loadCallback and
 * rewardVideoListener, logging each with the loader's logTag. Loading is reported in two steps:
 * onAdLoadSucceed only records the price, and the success callback fires later in onVideoCached.
 * onError stores adError before reporting failure. During playback, exposure, click, completion
 * and verified reward map onto the listener, and both skipping and closing report onAdClose.
 */
package unnamed

import android.util.Pair
import com.tosin.sdk.loadAd.model.LoadAd
import com.ubix.ssp.open.AdError
import com.ubix.ssp.open.video.UBiXRewardInfo
import com.ubix.ssp.open.video.UBiXRewardVideoAdListener

internal class RewardVideoListener3(
    private val rewardVideo: UbixRewardVideoAd,
    private val loadAd: LoadAd
) : UBiXRewardVideoAdListener {
    override fun onVideoRewardVerify(isRewarded: Boolean, rewardedInfo: UBiXRewardInfo?) {
        AdUtils.logWarning("${rewardVideo.logTag}___onVideoRewardVerify___isRewarded=$isRewarded,rewardedInfo=$rewardedInfo",loadAd)
        // A reward with isRewarded false is logged but not passed on.
        if (isRewarded) {
            rewardVideo.rewardVideoListener?.onRewardVerify()
        }
    }

    /**
     * Does nothing, so the reward reaches the listener only through onVideoRewardVerify.
     */
    override fun onVideoRewarded() {
    }

    override fun onVideoClicked() {
        AdUtils.logWarning("${rewardVideo.logTag}___onVideoClicked",loadAd)
        rewardVideo.rewardVideoListener?.onClick()
    }

    override fun onAdExposed() {
        AdUtils.logWarning("${rewardVideo.logTag}___onAdExposed",loadAd)
        rewardVideo.rewardVideoListener?.onShow()
    }

    override fun onVideoPlayStarted() {
        AdUtils.logWarning("${rewardVideo.logTag}___onVideoPlayStarted",loadAd)
    }

    override fun onVideoSkipped() {
        // A skip is reported to the listener as a close.
        AdUtils.logWarning("${rewardVideo.logTag}___onVideoSkipped",loadAd)
        rewardVideo.rewardVideoListener?.onAdClose()
    }

    override fun onVideoPlayCompleted() {
        AdUtils.logWarning("${rewardVideo.logTag}___onVideoPlayCompleted",loadAd)
        rewardVideo.rewardVideoListener?.onVideoComplete()
    }

    override fun onAdLoadSucceed() {
        // cpm falls back to 0 when rewardVideoManager or its price is null.
        rewardVideo.cpm = rewardVideo.rewardVideoManager?.price?.toInt() ?: 0
        AdUtils.logWarning("${rewardVideo.logTag}___onAdLoadSucceed${if (DebugConfig.interstitialEnabled) "___cpm=${rewardVideo.cpm}___" else ""}",loadAd)
    }

    override fun onVideoCached() {
        // Success is reported only once the video is cached, not when the load succeeds.
        rewardVideo.loadCallback?.invoke(Pair.create(true, rewardVideo))
    }

    override fun onError(error: AdError?) {
        AdUtils.logWarning("${rewardVideo.logTag}___onError___code=${error?.errorCode},msg=${error?.errorMessage}",loadAd)
        // A null error gives the code string "null" and a null message.
        rewardVideo.adError = com.tosin.sdk.loadAd.model.AdError(
            error?.errorCode.toString(),
            error?.errorMessage
        )
        rewardVideo.loadCallback?.invoke(Pair.create(false, rewardVideo))
    }

    override fun onAdClosed() {
        AdUtils.logWarning("${rewardVideo.logTag}___onAdClosed",loadAd)
        rewardVideo.rewardVideoListener?.onAdClose()
    }
}
