/*
 * Receives splash load results and passes them to the WelbetiaSplashAd loader's callback as a
 * (success, loader) pair. On success it records the price as cpm and attaches an interaction
 * listener before calling back. On error it first stores the code and message as adError, so the
 * callback can read it.
 */
package unnamed

import android.util.Pair
import com.welbetia.sdk.api.AdError
import com.welbetia.sdk.api.splash.HXSplashAd
import com.welbetia.sdk.api.splash.HXSplashAdListener
import com.tosin.sdk.loadAd.model.LoadAd

internal class HxSplashListener(
    private val adLoader: WelbetiaSplashAd,
    private val loadAd: LoadAd
) : HXSplashAdListener {
    override fun onAdLoadSuccess(hxSplashAd: HXSplashAd?) {
        // The price is read from adLoader.splashAd, not from the hxSplashAd argument, and falls
        // back to 0 when either is null.
        adLoader.cpm = adLoader.splashAd?.ecpm?.toInt() ?: 0
        // The cpm is added to the log only when DebugConfig.interstitialEnabled is set.
        AdUtils.logWarning("${adLoader.tag}___onAdLoadSuccess${if (DebugConfig.interstitialEnabled) "___cpm=${adLoader.cpm}___" else ""}",loadAd)

        hxSplashAd?.setInteractionListener(
            SplashInteractionListener2(adLoader,loadAd)
        )
        adLoader.callback?.invoke(Pair.create(true, adLoader))
    }

    override fun onAdLoadError(error: AdError?) {
        AdUtils.logWarning("${adLoader.tag}___onAdLoadError___code=${error?.code},message=${error?.msg}",loadAd)
        // A null error gives the code string "null" and a null message.
        adLoader.adError = com.tosin.sdk.loadAd.model.AdError(
            error?.code.toString(),
            error?.msg
        )
        adLoader.callback?.invoke(Pair.create(false, adLoader))
    }
}
