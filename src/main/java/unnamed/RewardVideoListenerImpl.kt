/*
 * Adapts BeiZi reward-video callbacks to a RewardVideoAdWrapper. Load success and failure go to
 * the wrapper's load callback as a Pair of the result flag and the wrapper. Playback events are
 * forwarded one to one to the app's reward listener, and they are dropped while that listener is
 * null. Each event is logged with the wrapper's tag and the LoadAd.
 */
package unnamed

import android.util.Pair
import beizi.RewardVideoListener
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * BeiZi reward listener: a loaded ad is a load success (at its eCPM), then the show, click,
 * completion, reward and close events go to the app's reward listener.
 */
class RewardVideoListenerImpl(private val adapter: RewardVideoAdWrapper, private val loadAd: LoadAd) :
    RewardVideoListener {

    override fun onAdLoaded() {
        // The price is read from the wrapper's ad instance when the load finishes; with no
        // instance it is 0. The cpm appears in the log only when DebugConfig.interstitialEnabled
        // is set.
        adapter.price = adapter.adInstance?.ecpm ?: 0
        AdUtils.logWarning("${adapter.logTag}___onAdLoaded${if (DebugConfig.interstitialEnabled) "___cpm=${adapter.price}___" else ""}", loadAd)
        adapter.loadCallback(Pair.create(true, adapter))
    }

    override fun onAdFailedToLoad(code: Int) {
        AdUtils.logWarning("${adapter.logTag}___onAdFailedToLoad___code=$code", loadAd)
        // The SDK gives only a code, so the message text comes from the ErrorCodeEnum entry for
        // 30004. If that entry is missing, the message ends in null.
        adapter.adError = AdError(code.toString(), "onAdFailedToLoad___${ErrorCodeEnum[30004]?.content}")
        adapter.loadCallback(Pair.create(false, adapter))
    }

    override fun onAdShown() {
        AdUtils.logWarning("${adapter.logTag}___onAdShown", loadAd)
        adapter.rewardVideoListener?.onShow()
    }

    override fun onAdClicked() {
        AdUtils.logWarning("${adapter.logTag}___onAdClicked", loadAd)
        adapter.rewardVideoListener?.onClick()
    }

    override fun onVideoComplete() {
        AdUtils.logWarning("${adapter.logTag}___onVideoComplete", loadAd)
        adapter.rewardVideoListener?.onVideoComplete()
    }

    override fun onRewarded() {
        AdUtils.logWarning("${adapter.logTag}___onRewarded", loadAd)
        // BeiZi's onRewarded is reported to the app as onRewardVerify.
        adapter.rewardVideoListener?.onRewardVerify()
    }

    override fun onAdClosed() {
        AdUtils.logWarning("${adapter.logTag}___onAdClosed", loadAd)
        adapter.rewardVideoListener?.onAdClose()
    }
}
