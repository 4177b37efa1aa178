package unnamed

import android.util.Pair
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 广点通激励视频的加载与播放监听: the price is the ad's eCPM (bindingType 3 falls back to the floor).
 */
class GdtRewardVideoForwarder(private val owner: GdtRewardVideoAdapter, private val loadAd: LoadAd) : RewardVideoADListener {
    override fun onADLoad() {
        val ecpm = owner.getRewardVideoAd()?.ecpm ?: 0
        owner.adStatus = if (ecpm > 0) ecpm else if (loadAd.bindingType == 3) loadAd.targetPrice else 0
        AdUtils.logWarning("${owner.getTag()}___onADLoad___cpm=${owner.adStatus}", loadAd)
        owner.setLossFlag(true)
        owner.getLoadCallback()?.invoke(Pair.create(true, owner))
    }

    override fun onError(error: AdError?) {
        AdUtils.logWarning("${owner.getTag()}___onError___code=${error?.errorCode},msg=${error?.errorMsg}", loadAd)
        owner.adError = com.tosin.sdk.loadAd.model.AdError(error?.errorCode.toString(), error?.errorMsg)
        owner.setLossFlag(false)
        owner.getLoadCallback()?.invoke(Pair.create(false, owner))
    }

    override fun onADShow() {
        AdUtils.logWarning("${owner.getTag()}___onADShow", loadAd)
        owner.rewardVideoListener?.onShow()
    }

    override fun onADClick() {
        AdUtils.logWarning("${owner.getTag()}___onADClick", loadAd)
        owner.rewardVideoListener?.onClick()
    }

    override fun onVideoComplete() {
        AdUtils.logWarning("${owner.getTag()}___onVideoComplete", loadAd)
        owner.rewardVideoListener?.onVideoComplete()
    }

    override fun onReward(info: MutableMap<String, Any>?) {
        AdUtils.logWarning("${owner.getTag()}___onReward", loadAd)
        owner.rewardVideoListener?.onRewardVerify()
    }

    override fun onADClose() {
        AdUtils.logWarning("${owner.getTag()}___onADClose", loadAd)
        owner.rewardVideoListener?.onAdClose()
    }
}
