/*
 * Handles the load outcome of a Tuoxin native express ad for an InterstitialAdLoader2. An error
 * reports failure through the loader's loadCallback. A loaded ad is stored on the loader, priced
 * from its ecpm and given an interaction listener, then rendered unless it is self-rendered.
 */
package unnamed

import android.util.Pair

import com.tosin.sdk.loadAd.model.LoadAd
import com.tuoxin.adsdk.lib.interf.PtgNativeExpressAd
import com.tuoxin.adsdk.lib.model.AdError
import com.tuoxin.adsdk.lib.provider.PtgAdNative

class InterstitialLoadListener(
        val loader: InterstitialAdLoader2,
        private val loadAd: LoadAd
): PtgAdNative.NativeExpressAdListener {

    override fun onError(p0: AdError?) {
        AdUtils.logWarning("${InterstitialAdLoader2.getTag(loader)}___onError___code=${p0?.errorCode},message=${p0?.message}", loadAd)

        loader.loadCallback?.invoke(Pair.create(false, loader))
    }

    override fun onNativeExpressAdLoad(p0: PtgNativeExpressAd?) {
        InterstitialAdLoader2.setNativeAd(loader, p0)
        // A null ad or ecpm prices the loader at 0, and the Long ecpm is narrowed to Int.
        loader.setPrice((InterstitialAdLoader2.getNativeAd(loader)?.ecpm ?: 0L).toInt())
        AdUtils.logWarning("${InterstitialAdLoader2.getTag(loader)}___onNativeExpressAdLoad${DebugConfig.getInterstitialEnabled().takeIf { it }?.let { "___cpm=${loader.cpm}___" } ?: ""}", loadAd)

        InterstitialAdLoader2.getNativeAd(loader)?.setExpressInteractionListener(TuoxinBannerInteractionListener(loader, loadAd))

        if (InterstitialAdLoader2.getNativeAd(loader)?.isSelfRender == true) { // 自渲染不支持
            AdUtils.logWarning("${InterstitialAdLoader2.getTag(loader)}___不支持自渲染", loadAd)
            loader.loadCallback?.invoke(Pair.create(false, loader))
        } else {
            // This method never reports success; it only starts rendering.
            InterstitialAdLoader2.getNativeAd(loader)?.render()
        }

    }

}
