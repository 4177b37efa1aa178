/*
 * Bridges Meishu reward-video load events into MeishuRewardVideoAd. onLoadSuccess stores the ad
 * and its price but reports nothing; the true result is sent only from onRenderSuccess, after
 * interaction and media listeners are attached. onLoadFail reports false through callback, while
 * onAdFail goes to the show listener's onShowFail instead.
 */
package unnamed

import android.util.Pair

import com.meishu.sdk.core.ad.reward.RewardAdLoadListener
import com.meishu.sdk.core.ad.reward.RewardVideoAd
import com.meishu.sdk.core.utils.AdError
import com.tosin.sdk.loadAd.model.LoadAd

class MeishuRewardLoadListener(val rewardAd: MeishuRewardVideoAd, val loadAd: LoadAd) : RewardAdLoadListener {
    override fun onAdFail(ad: RewardVideoAd?, error: AdError?, code: Int) {
        AdUtils.logWarning("${rewardAd.tag}___onAdFail___code=${error?.code},msg=${error?.message}", loadAd)

        rewardAd.rewardVideoListener?.onShowFail("${rewardAd.tag}___onAdFail___code=${error?.code},msg=${error?.message}")
    }

    override fun onLoadFail(error: AdError?) {
        AdUtils.logWarning("${rewardAd.tag}___onLoadFail___code=${error?.code},msg=${error?.message}", loadAd)
        // Converts the Meishu AdError into the SDK's own AdError type, keeping the code as a
        // string.
        rewardAd.adError = com.tosin.sdk.loadAd.model.AdError(error?.code.toString(), error?.message)
        rewardAd.callback?.invoke(Pair.create(false, rewardAd))

    }

    override fun onLoadSuccess(ad: RewardVideoAd?) {
        AdUtils.logWarning("${rewardAd.tag}___onLoadSuccess", loadAd)
        rewardAd.rewardAd = ad
        // Missing data or price gives 0.
        rewardAd.price = ad?.data?.price ?: 0
    }

    override fun onRenderSuccess(ad: RewardVideoAd?) {
        AdUtils.logWarning("${rewardAd.tag}___onRenderSuccess", loadAd)
        rewardAd.rewardAd?.setInteractionListener(RewardVideoInteractionCallback(rewardAd, loadAd))
        rewardAd.rewardAd?.setMediaListener(RewardVideoMediaForwarder(rewardAd, loadAd))
        rewardAd.callback?.invoke(Pair.create(true, rewardAd))
    }
}
