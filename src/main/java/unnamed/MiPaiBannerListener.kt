package unnamed

import android.util.Pair
import com.tosin.sdk.loadAd.model.LoadAd
import com.tuoxin.adsdk.lib.interf.PtgNativeExpressAd
import com.tuoxin.adsdk.lib.model.AdError
import com.tuoxin.adsdk.lib.provider.PtgAdNative

/** Load listener of the MiPai banner: keeps the ad and its price, then renders it (PtgExpressInteractionListener reports the render). */
class MiPaiBannerListener(private val loader: MiPaiBannerLoader, private val loadAd: LoadAd) : PtgAdNative.NativeExpressAdListener {
    override fun onError(error: AdError?) {
        AdUtils.logWarning("${loader.logPrefix}___onError___code=${error?.errorCode},message=${error?.message}", loadAd)
        loader.adError = com.tosin.sdk.loadAd.model.AdError(error?.errorCode.toString(), error?.message)
        loader.loadCallback?.invoke(Pair.create(false, loader))
    }

    override fun onNativeExpressAdLoad(ad: PtgNativeExpressAd?) {
        loader.bannerAd = ad
        loader.adStatus = ad?.ecpm?.toInt() ?: 0
        AdUtils.logWarning("${loader.logPrefix}___onNativeExpressAdLoad${if (DebugConfig.interstitialEnabled) "___cpm=${loader.adStatus}___" else ""}", loadAd)
        ad?.setExpressInteractionListener(PtgExpressInteractionListener(loader, loadAd))
        ad?.render()
    }
}
