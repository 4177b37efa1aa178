/*
 * Handles a splash ad load for SplashAdLoader4. A failure sets adError and reports false. A
 * successful load stores the ad, attaches a TapSplashInteractionListener, records its price and
 * reports true.
 */
package unnamed

import android.util.Pair
import com.tapsdk.tapad.TapAdNative
import com.tapsdk.tapad.TapSplashAd
import com.tosin.sdk.loadAd.model.LoadAd

class TapSplashAdListener(private val loader: SplashAdLoader4, private val loadAd: LoadAd): TapAdNative.SplashAdListener {
    override fun onError(code: Int, message: String?) {
        AdUtils.logWarning("${SplashAdLoader4.getTag(loader)}___onSplashAdLoadFail___code=$code,message=$message", loadAd)
        loader.adError = com.tosin.sdk.loadAd.model.AdError(code.toString(), message)
        loader.getLoadCallback()?.let {
            it.invoke(Pair.create(false, loader))
        }
    }

    override fun onSplashAdLoad(splashAd: TapSplashAd?) {
        SplashAdLoader4.setSplashAd(loader, splashAd)
        // The listener is set on the stored ad, so a null splashAd gets no listener yet still
        // reports success below.
        SplashAdLoader4.getSplashAd(loader)?.setSplashInteractionListener(
            TapSplashInteractionListener(
                loader,
                loadAd
            )
        )
        // A null ad gives a price of 0; the Long price is narrowed to Int.
        loader.price = (splashAd?.getPrice() ?: 0L).toInt()
        // The cpm part is logged only when DebugConfig.getInterstitialEnabled() is true.
        AdUtils.logWarning("${SplashAdLoader4.getTag(loader)}___onSplashAdLoadSuccess${if(DebugConfig.getInterstitialEnabled()) "___cpm=${loader.price}___" else ""}", loadAd)
        loader.getLoadCallback()?.let {
            it.invoke(Pair.create(true, loader))
        }
    }

}
