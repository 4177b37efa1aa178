/*
 * Takes splash ad load results from the tuoxin PtgAdNative SDK and reports them through the
 * MiPaiSplashAd wrapper's loadCallback. A loaded ad is stored on the wrapper with its price and
 * gets a SplashAdInteractionCallback before success is reported. Errors and timeouts report false.
 */
package unnamed

import android.util.Pair
import com.tosin.sdk.loadAd.model.LoadAd
import com.tuoxin.adsdk.lib.interf.PtgSplashAd
import com.tuoxin.adsdk.lib.model.AdError
import com.tuoxin.adsdk.lib.provider.PtgAdNative

class SplashLoadCallback(
    val wrapper: MiPaiSplashAd,
    val loadAd: LoadAd
) : PtgAdNative.SplashAdListener {

    override fun onError(adError: AdError?) {
        AdUtils.logWarning(
            "${wrapper.logPrefix}___onAdLoadFailure___code=${adError?.errorCode},message=${adError?.message}",
            loadAd
        )
        wrapper.loadCallback?.invoke(Pair.create(false, wrapper))
    }

    override fun onSplashAdLoad(splashAd: PtgSplashAd?) {
        wrapper.splashAd = splashAd
        // A null ad or missing ecpm gives 0, so price is 0 whenever no price is known.
        val cpm = splashAd?.ecpm ?: 0L
        // Long.toInt keeps only the low 32 bits, so an ecpm above Int.MAX_VALUE would not keep its
        // value.
        wrapper.price = cpm.toInt()
        AdUtils.logWarning(
            "${wrapper.logPrefix}___onSplashAdLoad${if (DebugConfig.interstitialEnabled) "___cpm=${wrapper.price}___" else ""}",
            loadAd
        )
        // The interaction callback is attached before loadCallback, so it is already set when the
        // caller acts on success.
        splashAd?.setSplashInteractionListener(SplashAdInteractionCallback(wrapper, loadAd))
        wrapper.loadCallback?.invoke(Pair.create(true, wrapper))
    }

    override fun onTimeout() {
        AdUtils.logWarning("${wrapper.logPrefix}___onTimeout", loadAd)
        wrapper.loadCallback?.invoke(Pair.create(false, wrapper))
    }
}
