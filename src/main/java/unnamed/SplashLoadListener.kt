/*
 * Handles YouT splash load results for a SplashAdLoader3. A load stores the ad, sets its eCPM as
 * the price, and reports success only when the ad is non-null. An error stores an AdError and
 * reports failure. Both reports go through the adapter's load callback, if one is set.
 */
package unnamed

import android.util.Pair
import com.seldenix.ssp.ad.api.splash.SASplashAd
import com.seldenix.ssp.ad.api.splash.SASplashAdLoadListener
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * YouT splash load listener: stores the loaded splash and its price, then reports the load.
 */
class SplashLoadListener(private val adapter: SplashAdLoader3, private val loadAd: LoadAd) : SASplashAdLoadListener {

    override fun onError(code: Int, message: String?) {
        AdUtils.logWarning("${adapter.getTag()}___onError___code=${code},message=${message}", loadAd)
        adapter.setAdError(AdError(code.toString(), message))
        adapter.getLoadCallback()?.invoke(Pair.create(false, adapter))
    }

    override fun onSplashAdLoad(ad: SASplashAd?) {
        AdUtils.logWarning("${adapter.getTag()}___onSplashAdLoad", loadAd)
        adapter.setSplashAd(ad)
        // The eCPM is converted with toInt; a null ad or a null eCPM gives 0.
        adapter.setPrice(ad?.ecpm?.toInt() ?: 0)
        adapter.getLoadCallback()?.invoke(Pair.create(ad != null, adapter))
    }
}
