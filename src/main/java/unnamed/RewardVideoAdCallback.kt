/*
 * Bridges Adgain's reward events to RewardAd2. Load errors and the cached ad go to the adapter's
 * load callback, and the later show, click, play and close events go to rewardVideoListener. Each
 * call does nothing when its target is null. A load error is reported as soon as it arrives.
 */
package unnamed

import android.util.Pair
import com.adgain.sdk.api.AdError
import com.adgain.sdk.api.RewardAdListener
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * Adgain reward listener: a cached ad is a load success (at its bid price), then the show,
 * click, play-end, reward and close events go to the app's reward listener.
 */
class RewardVideoAdCallback(private val adapter: RewardAd2, private val loadAd: LoadAd) : RewardAdListener {
    override fun onRewardAdLoadSuccess() {
        // Only logged; success is reported from onRewardAdLoadCached.
        AdUtils.logWarning("${adapter.tag}___onRewardAdLoadSuccess", loadAd)
    }

    override fun onRewardAdLoadError(error: AdError?) {
        AdUtils.logWarning("${adapter.tag}___onRewardAdLoadError___code=${error?.errorCode},message=${error?.message}", loadAd)
        // The Adgain error code is stored as text, so a null error gives the code "null".
        adapter.adError = com.tosin.sdk.loadAd.model.AdError(error?.errorCode.toString(), error?.message)
        adapter.callback?.invoke(Pair.create(false, adapter))
    }

    override fun onRewardAdLoadCached() {
        // The price is the ad's bid price, or 0 when no ad is held.
        adapter.price = adapter.rewardAd?.bidPrice ?: 0
        // The cpm is added to the log only when DebugConfig.interstitialEnabled is set.
        AdUtils.logWarning("${adapter.tag}___onRewardAdLoadCached${if (DebugConfig.interstitialEnabled) "___cpm=${adapter.getCpm()}___" else ""}", loadAd)
        adapter.callback?.invoke(Pair.create(true, adapter))
    }

    override fun onRewardAdShow() {
        AdUtils.logWarning("${adapter.tag}___onRewardAdShow", loadAd)
        adapter.rewardVideoListener?.onShow()
    }

    override fun onRewardAdShowError(error: AdError?) {
        // A show failure is passed on without being logged, with the code and message joined in
        // one string.
        adapter.rewardVideoListener?.onShowFail("code=${error?.errorCode},message=${error?.message}")
    }

    override fun onRewardAdClick() {
        AdUtils.logWarning("${adapter.tag}___onRewardAdClick", loadAd)
        adapter.rewardVideoListener?.onClick()
    }

    override fun onRewardAdPlayEnd() {
        AdUtils.logWarning("${adapter.tag}___onRewardAdPlayEnd", loadAd)
        adapter.rewardVideoListener?.onVideoComplete()
    }

    override fun onRewardVerify() {
        AdUtils.logWarning("${adapter.tag}___onRewardVerify", loadAd)
        adapter.rewardVideoListener?.onRewardVerify()
    }

    override fun onRewardAdClosed() {
        AdUtils.logWarning("${adapter.tag}___onRewardAdClosed", loadAd)
        adapter.rewardVideoListener?.onAdClose()
    }
}
