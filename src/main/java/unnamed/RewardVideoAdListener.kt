/*
 * Receives YouT reward-video load events for a RewardVideoAdWrapper3. onRewardVideoAdLoad only
 * stores the ad and its price on the wrapper. onRewardVideoCached then reports to the wrapper's
 * load callback, and onError stores an AdError and reports failure. When the wrapper has no
 * callback, the report is dropped.
 */
package unnamed

import android.util.Pair
import com.seldenix.ssp.ad.api.reward.SARewardVideoAd
import com.seldenix.ssp.ad.api.reward.SARewardVideoAdLoadListener
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * YouT reward video load listener: stores the loaded ad and its price in the wrapper, then reports
 * the load once the video is cached.
 */
class RewardVideoAdListener(private val wrapper: RewardVideoAdWrapper3, private val loadAd: LoadAd) : SARewardVideoAdLoadListener {
    /**
     * Holds the ad from onRewardVideoAdLoad, so the cached event reports success only if a
     * non-null ad arrived before it.
     */
    private var loaded: SARewardVideoAd? = null

    override fun onError(code: Int, message: String?) {
        AdUtils.logWarning("${RewardVideoAdWrapper3.getLogTag(wrapper)}___onError___code=${code},message=${message}", loadAd)
        wrapper.setAdError(AdError(code.toString(), message))
        wrapper.getLoadCallback()?.invoke(Pair.create(false, wrapper))
    }

    override fun onRewardVideoAdLoad(ad: SARewardVideoAd?) {
        AdUtils.logWarning("${RewardVideoAdWrapper3.getLogTag(wrapper)}___onRewardVideoAdLoad", loadAd)
        loaded = ad
        wrapper.setRewardVideoAd(ad)
        // The eCPM is converted with toInt; a null ad or a null eCPM gives a price of 0.
        wrapper.setPrice(ad?.ecpm?.toInt() ?: 0)
    }

    override fun onRewardVideoCached() {
        AdUtils.logWarning("${RewardVideoAdWrapper3.getLogTag(wrapper)}___onRewardVideoCached", loadAd)
        wrapper.getLoadCallback()?.invoke(Pair.create(loaded != null, wrapper))
    }
}
