/*
 * CSJ full-screen video load listener that records the outcome on its CsjInterstitialAd wrapper
 * and reports it through the wrapper's load callback. On error it reports false with an AdError.
 * On load it reports true after the ad is stored and its bidding eCPMs are logged.
 */
package unnamed

import android.util.Pair
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * CSJ
 */
class FullScreenVideoListener(private val adWrapper: CsjInterstitialAd, private val loadAd: LoadAd) : TTAdNative.FullScreenVideoAdListener {


    override fun onError(code: Int, message: String?) {
        AdUtils.logWarning("${CsjInterstitialAd.getAdTag(adWrapper)}___onError___code=$code,message=$message", loadAd)
        adWrapper.setAdError(AdError(code.toString(), message))
        // A null load callback means nothing is notified.
        adWrapper.getLoadCallback()?.let { it(Pair.create(false, adWrapper)) }

    }

    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
        AdUtils.logWarning("${CsjInterstitialAd.getAdTag(adWrapper)}___onFullScreenVideoAdLoad", loadAd)
        CsjInterstitialAd.setFullScreenAd(adWrapper, ad)
        AdUtils.logWarning(
            "${CsjInterstitialAd.getAdTag(adWrapper)}___onSplashLoadSuccess___bestEcpm=${CsjInterstitialAd.getFullScreenAd(adWrapper)?.mediationManager?.bestEcpm?.ecpm}",
            loadAd
        )

        // Logs the SDK name and eCPM of every multi-bidding entry; a null ad or mediation manager
        // skips the loop.
        CsjInterstitialAd.getFullScreenAd(adWrapper)?.mediationManager?.multiBiddingEcpm?.forEach {
            AdUtils.logWarning("${CsjInterstitialAd.getAdTag(adWrapper)}___onSplashLoadSuccess___SDkName=${it.sdkName}", loadAd)
            AdUtils.logWarning(
                "${CsjInterstitialAd.getAdTag(adWrapper)}___onSplashLoadSuccess___Ecpm=${it.ecpm}",
                loadAd
            )
        }
        adWrapper.getLoadCallback()?.let { it(Pair.create(true, adWrapper)) }
    }

    /**
     * Cache events are ignored, so the load callback fires on load, not once the video is cached.
     */
    override fun onFullScreenVideoCached() {
    }

    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
    }
}
