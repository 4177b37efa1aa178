/*
 * Bridges TopOn rewarded-video callbacks to the owning TopOnRewardVideo. Every event is logged
 * with the owner's log tag and the LoadAd. Load results go to the owner's load callback as a
 * (success, owner) pair, and playback events go to its reward video listener. Either target may be
 * absent, in which case the event is only logged.
 */
package unnamed

import android.util.Pair
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.tosin.sdk.loadAd.model.LoadAd

class RewardVideoAdListener2(
    private val owner: TopOnRewardVideo,
    private val loadAd: LoadAd
) : ATRewardVideoListener {

    override fun onReward(adInfo: ATAdInfo) {
        AdUtils.logWarning("${owner.getLogTag()}___onReward", loadAd)
        owner.getRewardVideoListener()?.onRewardVerify()
    }

    override fun onRewardedVideoAdClosed(adInfo: ATAdInfo) {
        AdUtils.logWarning("${owner.getLogTag()}___onRewardedVideoAdClosed", loadAd)
        owner.getRewardVideoListener()?.onAdClose()
    }

    override fun onRewardedVideoAdFailed(adError: AdError?) {
        AdUtils.logWarning("${owner.getLogTag()}___onRewardedVideoAdFailed___code=${adError?.code},msg=${adError?.desc}", loadAd)
        // The error is stored on the owner before the callback so the receiver of the false result
        // can read it; a null adError yields the code "null".
        owner.adError = com.tosin.sdk.loadAd.model.AdError(adError?.code.toString(), adError?.desc)
        owner.getLoadCallback()?.invoke(Pair.create(false, owner))
    }

    override fun onRewardedVideoAdLoaded() {
        val checkAdStatus = owner.getRewardVideoAd()?.checkAdStatus()
        if (checkAdStatus != null) {
            // eCPM in RMB cents is truncated to Int, e.g. 123.9 becomes 123; missing ad info gives
            // 0, while a null status keeps the previous price.
            owner.price = checkAdStatus.atTopAdInfo?.getEcpm(ATAdConst.CURRENCY.RMB_CENT)?.toInt() ?: 0
        }
        // The price is added to the log only when DebugConfig.interstitialEnabled is set.
        AdUtils.logWarning("${owner.getLogTag()}___onRewardedVideoAdLoaded${if (DebugConfig.interstitialEnabled) "___cpm=${owner.price}___" else ""}", loadAd)
        owner.getLoadCallback()?.invoke(Pair.create(true, owner))
    }

    override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo) {
        AdUtils.logWarning("${owner.getLogTag()}___onRewardedVideoAdPlayClicked", loadAd)
        owner.getRewardVideoListener()?.onClick()
    }

    override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo) {
        AdUtils.logWarning("${owner.getLogTag()}___onRewardedVideoAdPlayEnd", loadAd)
        owner.getRewardVideoListener()?.onVideoComplete()
    }

    override fun onRewardedVideoAdPlayFailed(adError: AdError?, adInfo: ATAdInfo) {
        AdUtils.logWarning("${owner.getLogTag()}___onRewardedVideoAdPlayFailed___code=${adError?.code},msg=${adError?.desc}", loadAd)

        // A play failure goes only to the listener; the load callback is not invoked again.
        owner.getRewardVideoListener()?.onShowFail("onRewardedVideoAdPlayFailed___code=${adError?.code},msg=${adError?.desc}")
    }

    override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo) {
        AdUtils.logWarning("${owner.getLogTag()}___onRewardedVideoAdPlayStart", loadAd)
        owner.getRewardVideoListener()?.onShow()
    }
}
