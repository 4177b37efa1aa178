package unnamed

import android.util.Pair
import com.adgain.sdk.api.AdError
import com.adgain.sdk.api.RewardAdListener
import com.tosin.sdk.loadAd.model.LoadAd

/** Adgain reward video listener: the load result (price once cached) to the adapter, the play events to the app. */
class RewardVideoAdCallback(private val adapter: RewardAd2, private val loadAd: LoadAd) : RewardAdListener {
    override fun onRewardAdLoadSuccess() {
        AdUtils.logWarning("${adapter.tag}___onRewardAdLoadSuccess", loadAd)
    }

    override fun onRewardAdLoadError(error: AdError?) {
        AdUtils.logWarning("${adapter.tag}___onRewardAdLoadError___code=${error?.errorCode},message=${error?.message}", loadAd)
        adapter.adError = com.tosin.sdk.loadAd.model.AdError(error?.errorCode.toString(), error?.message)
        adapter.callback?.invoke(Pair.create(false, adapter))
    }

    override fun onRewardAdLoadCached() {
        adapter.adStatus = adapter.rewardAd?.bidPrice ?: 0
        AdUtils.logWarning("${adapter.tag}___onRewardAdLoadCached${if (DebugConfig.interstitialEnabled) "___cpm=${adapter.adStatus}___" else ""}", loadAd)
        adapter.callback?.invoke(Pair.create(true, adapter))
    }

    override fun onRewardAdShow() {
        AdUtils.logWarning("${adapter.tag}___onRewardAdShow", loadAd)
        adapter.rewardVideoListener?.onShow()
    }

    override fun onRewardAdShowError(error: AdError?) {
        AdUtils.logWarning("${adapter.tag}___onRewardAdShowError___code=${error?.errorCode},message=${error?.message}", loadAd)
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
