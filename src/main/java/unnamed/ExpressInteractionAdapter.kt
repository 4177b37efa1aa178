/*
 * Turns the interaction-ad SDK's load result into InteractionAdLoader state and a callback.
 * Success stores the ad and its price and attaches InteractionListener2; failure stores an
 * AdError.
 */
package unnamed

import android.util.Pair
import com.tosin.sdk.loadAd.model.LoadAd
import com.tuoxin.adsdk.lib.interf.PtgInteractionAd
import com.tuoxin.adsdk.lib.model.AdError
import com.tuoxin.adsdk.lib.provider.PtgAdNative

/**
 * MiPai (Ptg) interaction-ad load listener: keeps the ad and its price, attaches the interaction
 * forwarder and reports the load to the adapter's callback.
 */
class ExpressInteractionAdapter(private val loader: InteractionAdLoader, private val loadAd: LoadAd) :
    PtgAdNative.InteractionExpressAdListener {

    override fun onError(error: AdError?) {
        AdUtils.logWarning("${loader.tag}___onError___code=${error?.errorCode},message=${error?.message}", loadAd)
        loader.adError = com.tosin.sdk.loadAd.model.AdError(error?.errorCode.toString(), error?.message)
        loader.callback?.invoke(Pair.create(false, loader))
    }

    override fun onInteractionAdLoad(ad: PtgInteractionAd?) {
        loader.ad = ad
        // The price is the eCPM converted with toInt, or 0 when the ad or its eCPM is null; it
        // appears in the log only while DebugConfig.interstitialEnabled is set.
        loader.price = ad?.ecpm?.toInt() ?: 0
        AdUtils.logWarning("${loader.tag}___onInteractionAdLoad" +
                if (DebugConfig.interstitialEnabled) "___cpm=${loader.price}___" else "", loadAd)
        // The forwarder is attached before the callback, so it is already in place when the caller
        // is told the ad loaded.
        ad?.setAdInteractionListener(InteractionListener2(loader, loadAd))
        loader.callback?.invoke(Pair.create(true, loader))
    }
}
