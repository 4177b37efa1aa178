/*
 * Reward video load-failure callback: clears isPositionFactory, then hands the error, possibly
 * null, to the listener's onLoadFail.
 */
package unnamed

import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.rewardvideo.RewardVideoAd

 class RewardVideoLoadSuccessCallback(private val rewardVideoAd: RewardVideoAd) : (AdError?) -> Unit {
    override fun invoke(error: AdError?) {
        rewardVideoAd.isPositionFactory.set(false)
        rewardVideoAd.mListener?.onLoadFail(error)
    }
}
