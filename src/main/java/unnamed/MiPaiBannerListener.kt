/*
 * Receives the MiPai banner load result for MiPaiBannerLoader. An error is stored on the loader
 * and reported at once as a failed load. A loaded ad is stored, priced and rendered, with no
 * report made here. A null ad still reaches the loader, with a price of 0.
 */
package unnamed

import android.util.Pair
import com.tosin.sdk.loadAd.model.LoadAd
import com.tuoxin.adsdk.lib.interf.PtgNativeExpressAd
import com.tuoxin.adsdk.lib.model.AdError
import com.tuoxin.adsdk.lib.provider.PtgAdNative

/**
 * MiPai (Ptg) banner-express load listener: keeps the banner and its price, attaches the
 * interaction forwarder and renders it; the forwarder reports the load once it has rendered.
 */
class MiPaiBannerListener(private val loader: MiPaiBannerLoader, private val loadAd: LoadAd) :
    PtgAdNative.NativeExpressAdListener {

    override fun onError(error: AdError?) {
        AdUtils.logWarning("${loader.logPrefix}___onError___code=${error?.errorCode},message=${error?.message}", loadAd)
        loader.adError = com.tosin.sdk.loadAd.model.AdError(error?.errorCode.toString(), error?.message)
        loader.loadCallback?.invoke(Pair.create(false, loader))
    }

    override fun onNativeExpressAdLoad(ad: PtgNativeExpressAd?) {
        loader.bannerAd = ad
        // The eCPM, or 0 when absent, is narrowed to Int for price.
        loader.price = (ad?.ecpm ?: 0L).toInt()
        AdUtils.logWarning("${loader.logPrefix}___onNativeExpressAdLoad" +
                if (DebugConfig.interstitialEnabled) "___cpm=${loader.price}___" else "", loadAd)
        ad?.setExpressInteractionListener(PtgExpressInteractionListener(loader, loadAd))
        ad?.render()
    }
}
