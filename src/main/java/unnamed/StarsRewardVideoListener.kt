/*
 * Maps Stars reward video events onto a StarsRewardVideoAd. Click, close, exposure, reward and
 * completion are logged and then forwarded to the owner's rewardVideoListener. onAdSucceed sets
 * price and then calls callback with true, while onAdFailed sets adError and then calls it with
 * false. Both onAdReward and onRewardServerInf call onRewardVerify, so a single playback triggers
 * it twice when both events arrive. Cached and skip events are only logged.
 */
package unnamed

import android.util.Pair
import com.google.gson.Gson
import com.selvavio.core.bean.StarsAdError
import com.selvavio.sa.api.SAAdRewardVideo
import com.selvavio.sa.bean.SARewardServerCallBackInf
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

class StarsRewardVideoListener(
    val owner: StarsRewardVideoAd,
    val loadAd: LoadAd?
) : SAAdRewardVideo.SARewardVideoListener {

    override fun onAdClicked() {
        AdUtils.logWarning("${StarsRewardVideoAd.getLogTag(owner)}___onAdClicked", loadAd)
        owner.rewardVideoListener?.onClick()
    }

    override fun onAdClose() {
        AdUtils.logWarning("${StarsRewardVideoAd.getLogTag(owner)}___onAdClose", loadAd)
        owner.rewardVideoListener?.onAdClose()
    }

    override fun onAdExposure() {
        AdUtils.logWarning("${StarsRewardVideoAd.getLogTag(owner)}___onAdExposure", loadAd)
        owner.rewardVideoListener?.onShow()
    }

    override fun onAdFailed(starsAdError: StarsAdError?) {
        AdUtils.logWarning(
            "${StarsRewardVideoAd.getLogTag(owner)}___onAdFailed___code=${starsAdError?.code},message=${starsAdError?.msg}",
            loadAd
        )
        // A null error is stored with the code "null" and a null message.
        owner.adError = AdError(
            starsAdError?.code.toString(),
            starsAdError?.msg
        )
        // With no callback the failure stays in adError and is not reported.
        owner.callback?.invoke(Pair.create(false, owner))
    }

    override fun onAdReward() {
        AdUtils.logWarning("${StarsRewardVideoAd.getLogTag(owner)}___onAdReward", loadAd)
        owner.rewardVideoListener?.onRewardVerify()
    }

    override fun onAdSucceed() {
        // price is set before the callback so the price is ready. If there is no video or no
        // eCPM, it is 0.
        owner.price = StarsRewardVideoAd.getVideoAd(owner)?.ecpm ?: 0
        // The cpm is included in the log only while DebugConfig.interstitialEnabled is true.
        AdUtils.logWarning(
            "${StarsRewardVideoAd.getLogTag(owner)}___onAdSucceed${
                DebugConfig.interstitialEnabled.takeIf { it }
                    ?.let { "___cpm=${owner.price}___" } ?: ""
            }",
            loadAd
        )
        owner.callback?.invoke(Pair.create(true, owner))
    }

    override fun onRewardServerInf(sARewardServerCallBackInf: SARewardServerCallBackInf?) {
        // The server callback info is serialised with Gson, and a null value logs as "null".
        AdUtils.logWarning(
            "${StarsRewardVideoAd.getLogTag(owner)}___onRewardServerInf__info=${
                Gson().toJson(
                    sARewardServerCallBackInf
                )
            }",
            loadAd
        )
        // This fires the same onRewardVerify as onAdReward does.
        owner.rewardVideoListener?.onRewardVerify()
    }

    override fun onVideoCached() {
        AdUtils.logWarning("${StarsRewardVideoAd.getLogTag(owner)}___onVideoCached", loadAd)
    }

    override fun onVideoComplete() {
        AdUtils.logWarning("${StarsRewardVideoAd.getLogTag(owner)}___onVideoComplete", loadAd)
        owner.rewardVideoListener?.onVideoComplete()
    }

    override fun onVideoSkip() {
        // A skip is only logged and is never forwarded to rewardVideoListener.
        AdUtils.logWarning("${StarsRewardVideoAd.getLogTag(owner)}___onVideoSkip", loadAd)
    }
}
