/*
 * Load answers set price or adError on the owner before loadCallBack runs, so the callback can
 * read them. A missing interstitial or ecpm gives a price of 0.
 */
package unnamed

import android.util.Pair
import com.selvavio.core.bean.StarsAdError
import com.selvavio.sa.api.SAAdInterstitial
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * Bridges Stars (SA) interstitial events to the owner: load results go to its load callback,
 * display events to the app's interstitial listener.
 */
class InterstitialEventAdapter(val owner: InterstitialAd2, val loadAd: LoadAd?) : SAAdInterstitial.SAInterstitialListener {

    override fun onAdSucceed() {
        owner.price = owner.interstitial?.ecpm ?: 0
        AdUtils.logWarning("${owner.logPrefix}___onAdSucceed${if (DebugConfig.interstitialEnabled) "___cpm=${owner.price}___" else ""}", loadAd)
        owner.loadCallBack?.invoke(Pair.create(true, owner))
    }

    override fun onAdFailed(error: StarsAdError?) {
        AdUtils.logWarning("${owner.logPrefix}___onAdFailed___code=${error?.code},message=${error?.msg}", loadAd)
        // A null error gives the code text "null".
        owner.adError = AdError(error?.code.toString(), error?.msg)
        owner.loadCallBack?.invoke(Pair.create(false, owner))
    }

    override fun onAdExposure() {
        AdUtils.logWarning("${owner.logPrefix}___onAdExposure", loadAd)
        owner.interstitialListener?.onShow()
    }

    override fun onAdClicked() {
        AdUtils.logWarning("${owner.logPrefix}___onAdClicked", loadAd)
        owner.interstitialListener?.onClick()
    }

    override fun onAdClose() {
        AdUtils.logWarning("${owner.logPrefix}___onAdClose", loadAd)
        owner.interstitialListener?.onAdClose()
    }
}
