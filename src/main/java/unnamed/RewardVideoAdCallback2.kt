/*
 * Handles Ptg reward video load results for a MiPaiRewardVideoAd wrapper. An error is logged and
 * reported as a failed load. A loaded ad is stored on the wrapper, priced from its ecpm, given a
 * RewardVideoInteractionListener and reported as success. Cache events are ignored.
 */
package unnamed

import android.util.Pair
import com.tosin.sdk.loadAd.model.LoadAd
import com.tuoxin.adsdk.lib.interf.PtgRewardVideoAd
import com.tuoxin.adsdk.lib.model.AdError
import com.tuoxin.adsdk.lib.provider.PtgAdNative

/**
 * 激励视频广告加载回调
 */
class RewardVideoAdCallback2(
    private val rewardAd: MiPaiRewardVideoAd,
    private val loadAd: LoadAd
) : PtgAdNative.RewardVideoAdListener {

    override fun onError(error: AdError?) {
        AdUtils.logWarning(
            "${MiPaiRewardVideoAd.getLogTag(rewardAd)}___onError" +
            "___code=${error?.errorCode},message=${error?.message}",
            loadAd
        )
        rewardAd.loadCallback?.invoke(Pair.create(false, rewardAd))
    }

    override fun onRewardVideoAdLoad(ad: PtgRewardVideoAd?) {
        rewardAd.mPtgRewardVideoAd = ad
        // When the ad or its ecpm is null, the price falls back to 0.
        rewardAd.price = rewardAd.mPtgRewardVideoAd?.ecpm?.toInt()?:0
        AdUtils.logWarning(
            "${MiPaiRewardVideoAd.getLogTag(rewardAd)}___onRewardVideoAdLoad" +
            if (DebugConfig.getInterstitialEnabled()) "___cpm=${rewardAd.price}___" else "",
            loadAd
        )
        // The interaction listener is attached before loadCallback reports success, so the ad is
        // already wired when the caller receives it.
        rewardAd.mPtgRewardVideoAd?.setRewardAdInteractionListener(RewardVideoInteractionListener(rewardAd, loadAd))
        rewardAd.loadCallback?.invoke(Pair.create(true, rewardAd))
    }

    override fun onRewardVideoCached(ad: PtgRewardVideoAd?) {}
}
