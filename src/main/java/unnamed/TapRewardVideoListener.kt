/*
 * Receives TapTap reward video load callbacks for a TapTapRewardVideoAdapter. An error records
 * adError and reports failure through loadCallback. Only the cached callback stores the ad, prices
 * it, attaches a TapRewardVideoForwarder and reports success.
 */
package unnamed

import android.util.Pair

import com.tapsdk.tapad.TapAdNative
import com.tapsdk.tapad.TapRewardVideoAd
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

class TapRewardVideoListener(
        val loader: TapTapRewardVideoAdapter,
        private val loadAd: LoadAd
): TapAdNative.RewardVideoAdListener {

    /**
     * A load without caching does nothing, so success waits for onRewardVideoCached.
     */
    override fun onRewardVideoAdLoad(p0: TapRewardVideoAd?) {

    }

    override fun onError(p0: Int, p1: String?) {
        AdUtils.logWarning("${TapTapRewardVideoAdapter.getAdTag(loader)}___onSplashAdLoadFail___code=${p0},message=${p1}", loadAd)

        loader.adError = AdError(p0.toString(), p1)
        loader.loadCallback?.invoke(Pair.create(false, loader))
    }

    override fun onRewardVideoCached(p0: TapRewardVideoAd?) {
        AdUtils.logWarning("${TapTapRewardVideoAdapter.getAdTag(loader)}___onRewardVideoCached${DebugConfig.getInterstitialEnabled().takeIf { it }?.let { "___cpm=${loader.cpm}___" } ?: ""}", loadAd)

        TapTapRewardVideoAdapter.setRewardVideoAd(loader, p0)
        // A null ad or price gives 0; otherwise the price is converted to Int.
        loader.setPrice(TapTapRewardVideoAdapter.getRewardVideoAd(loader)?.price?.toInt() ?: 0)

        TapTapRewardVideoAdapter.getRewardVideoAd(loader)?.setRewardAdInteractionListener(TapRewardVideoForwarder(loader, loadAd))
        loader.loadCallback?.invoke(Pair.create(true, loader))
    }
}
