/*
 * Reward video listener with two phases. onADLoad or onError settles the load, setting price or
 * adError and the adapter's loss flag before invoking the load callback. Later events go to
 * rewardVideoListener when one is set.
 */
package unnamed

import android.util.Pair
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * GDT reward video listener: sets the price and reports the load to the adapter's callback, then
 * forwards the show, click, completion, reward and close events to the app's reward listener.
 */
class GdtRewardVideoForwarder(private val adapter: GdtRewardVideoAdapter, private val loadAd: LoadAd) :
    RewardVideoADListener {

    override fun onADLoad() {
        // As for the other GDT ads: type 3 falls back from a positive eCPM to targetPrice.
        val ecpm = adapter.getRewardVideoAd()?.ecpm?.takeIf { it > 0 }
        // Worked cases: bindingType 3 with ecpm 0 gives targetPrice, say 500; bindingType 3 with
        // ecpm 300 gives 300; any other type with ecpm -1 or none gives 0.
        adapter.price = if (loadAd.bindingType == 3) ecpm ?: loadAd.targetPrice else ecpm ?: 0
        AdUtils.logWarning("${adapter.getTag()}___onADLoad" +
                if (DebugConfig.interstitialEnabled) "___cpm=${adapter.price}___" else "", loadAd)
        // The flag is true on load and false on error, always set before the callback so the
        // caller sees the new value.
        adapter.setLossFlag(true)
        adapter.getLoadCallback()?.invoke(Pair.create(true, adapter))
    }

    override fun onError(error: AdError?) {
        AdUtils.logWarning("${adapter.getTag()}___onError__errorCode=${error?.errorCode}__errorMsg=${error?.errorMsg}", loadAd)
        // The fully qualified name is needed because the imported AdError is the network's type; a
        // null error gives the code text "null".
        adapter.adError = com.tosin.sdk.loadAd.model.AdError(error?.errorCode.toString(), error?.errorMsg)
        adapter.setLossFlag(false)
        adapter.getLoadCallback()?.invoke(Pair.create(false, adapter))
    }

    override fun onADShow() {
        AdUtils.logWarning("${adapter.getTag()}___onADShow", loadAd)
        adapter.rewardVideoListener?.onShow()
    }

    override fun onADClick() {
        AdUtils.logWarning("${adapter.getTag()}___onADClick", loadAd)
        adapter.rewardVideoListener?.onClick()
    }

    override fun onVideoComplete() {
        AdUtils.logWarning("${adapter.getTag()}___onVideoComplete", loadAd)
        adapter.rewardVideoListener?.onVideoComplete()
    }

    override fun onReward(info: MutableMap<String, Any>?) {
        // The reward info map is only logged; onRewardVerify receives none of it.
        AdUtils.logWarning("${adapter.getTag()}___onReward___$info", loadAd)
        adapter.rewardVideoListener?.onRewardVerify()
    }

    override fun onADClose() {
        AdUtils.logWarning("${adapter.getTag()}___onADClose", loadAd)
        adapter.rewardVideoListener?.onAdClose()
    }
}
