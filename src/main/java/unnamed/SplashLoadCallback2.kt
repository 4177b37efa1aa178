/*
 * Connects the CSJ splash load listener to SplashAdLoader. A load success stores the ad and
 * reports true, and a load failure stores an AdError and reports false, both through the loader's
 * callback as a (success, loader) pair. Render success and render failure are only logged, so the
 * loader hears about the load result alone.
 */
package unnamed

import android.util.Pair
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

internal class SplashLoadCallback2(
    private val splashAdLoader: SplashAdLoader,
    private val loadAd: LoadAd
) : TTAdNative.CSJSplashAdListener {
    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
        AdUtils.logWarning("${splashAdLoader.loadTag}___onSplashLoadSuccess", loadAd)
        // The ad is stored before the callback so that the receiver can read splashAd.
        splashAdLoader.splashAd = ad
        splashAdLoader.callback?.invoke(Pair.create(true, splashAdLoader))
    }

    override fun onSplashLoadFail(ex: CSJAdError?) {
        AdUtils.logWarning(
            "${splashAdLoader.loadTag}___onSplashLoadFail___code=${ex?.code},message=${ex?.msg}",
            loadAd
        )
        // adError is set before the false callback, and a null ex gives the code "null" with a
        // null message.
        splashAdLoader.adError = AdError(
            ex?.code.toString(),
            ex?.msg
        )
        splashAdLoader.callback?.invoke(Pair.create(false, splashAdLoader))
    }

    override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
        AdUtils.logWarning("${splashAdLoader.loadTag}___onSplashRenderSuccess", loadAd)
    }

    /**
     * A render failure after a successful load never reaches the callback.
     */
    override fun onSplashRenderFail(ad: CSJSplashAd?, ex: CSJAdError?) {
        AdUtils.logWarning(
            "${splashAdLoader.loadTag}___onSplashRenderFail___code=${ex?.code},message=${ex?.msg}",
            loadAd
        )
    }
}
