/*
 * Handles FunLink spread load results for a FunLinkSplashAdapter. A load keeps the ad, sets the
 * price from its eCPM and reports success. A failure stores an AdError and reports failure. Both
 * reports go through the adapter's load callback, if one is set.
 */
package unnamed

import android.util.Pair
import com.fl.saas.adx.base.exception.FLError
import com.fl.saas.adx.base.interfaces.SpreadLoadListener
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

/** FunLink spread (splash) load listener: keeps the ad and its eCPM and reports the load. */
class SpreadAdLoadListener(private val adapter: FunLinkSplashAdapter, private val loadAd: LoadAd) :
    SpreadLoadListener {

    override fun onSpreadAdLoad(ad: SpreadLoadListener.SpreadAd?) {
        adapter.spreadAd = ad
        adapter.price = ad?.ecpm ?: 0
        AdUtils.logWarning("${adapter.logPrefix}___onSpreadAdLoad${if (DebugConfig.interstitialEnabled) "___cpm=${adapter.price}___" else ""}", loadAd)
        // Any ad passed in is reported as a success; with a null ad the price is 0.
        adapter.loadCallback?.invoke(Pair.create(true, adapter))
    }

    override fun onAdFailed(error: FLError?) {
        AdUtils.logWarning("${adapter.logPrefix}___onAdFailed___code=${error?.code},msg=${error?.msg}", loadAd)
        // A null error gives the code string "null" and a null message.
        adapter.adError = AdError(error?.code.toString(), error?.msg)
        adapter.loadCallback?.invoke(Pair.create(false, adapter))
    }
}
