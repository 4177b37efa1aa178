/*
 * Adapts the reward-video load listener to CsjRewardVideoAdapter: an error is stored as an AdError
 * and reported through loadCallback with false, a loaded ad is stored and reported with true, and
 * both cache callbacks only log.
 */
package unnamed

import android.util.Pair

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

class BytedRewardVideoListener(val rewardAd: CsjRewardVideoAdapter, val loadAd: LoadAd) : TTAdNative.RewardVideoAdListener {
    override fun onRewardVideoCached() {
        AdUtils.logWarning("${rewardAd.adTag}___onRewardVideoCached", loadAd)

    }

    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
        AdUtils.logWarning("${rewardAd.adTag}___onRewardVideoCached", loadAd)

    }

    override fun onError(code: Int, message: String?) {
        AdUtils.logWarning("${rewardAd.adTag}___onError___code=$code,msg=$message", loadAd)
        rewardAd.adError = AdError(code.toString(), message)
        rewardAd.loadCallback?.invoke(Pair.create(false, rewardAd))
    }

    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
        // Stored before the callback runs, so whoever receives true can already use the ad.
        rewardAd.rewardVideoAd = ad
        AdUtils.logWarning("${rewardAd.adTag}___onRewardVideoAdLoad", loadAd)
        rewardAd.loadCallback?.invoke(Pair.create(true, rewardAd))
    }
}
