/*
 * Interstitial listener whose receive and no-ad callbacks settle the load on the owner: they set
 * price or adError, set biddingLost, then invoke the load callback. Exposure, click and close go
 * to interstitialListener when one is set.
 */
package unnamed

import android.util.Pair
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * GDT interstitial listener: sets the price and reports the load to the adapter's callback, then
 * forwards the show events to the app's interstitial listener.
 */
class InterstitialAdListener(private val owner: InterstitialAdWrapper2, private val loadAd: LoadAd) :
    UnifiedInterstitialADListener {

    override fun onADReceive() {
        // As for the other GDT ads: type 3 falls back from a positive eCPM to targetPrice.
        val ecpm = owner.interstitialAd?.ecpm?.takeIf { it > 0 }
        // Uses the owner's loadAd, not the constructor's. For type 3: a positive ecpm wins, else
        // targetPrice, else 0 when loadAd or targetPrice is null. For other types, a positive
        // ecpm, else 0.
        owner.price = if (owner.loadAd?.bindingType == 3) ecpm ?: owner.loadAd?.targetPrice ?: 0 else ecpm ?: 0
        AdUtils.logWarning("${owner.logTag}___onADReceive" +
                if (DebugConfig.interstitialEnabled) "___cpm=${owner.price}___" else "", loadAd)
        // biddingLost is true on receive and false on no-ad, always set before the callback.
        owner.biddingLost = true
        owner.getLoadCallback()?.invoke(Pair.create(true, owner))
    }

    override fun onNoAD(error: AdError?) {
        AdUtils.logWarning("${owner.logTag}___onNoAD__errorCode=${error?.errorCode}__errorMsg=${error?.errorMsg}", loadAd)
        // The fully qualified name is needed because the imported AdError is the network's type; a
        // null error gives the code text "null".
        owner.adError = com.tosin.sdk.loadAd.model.AdError(error?.errorCode.toString(), error?.errorMsg)
        owner.biddingLost = false
        owner.getLoadCallback()?.invoke(Pair.create(false, owner))
    }

    override fun onADExposure() {
        AdUtils.logWarning("${owner.logTag}___onADExposure", loadAd)
        owner.interstitialListener?.onShow()
    }

    override fun onADClicked() {
        AdUtils.logWarning("${owner.logTag}___onADClicked", loadAd)
        owner.interstitialListener?.onClick()
    }

    override fun onADClosed() {
        AdUtils.logWarning("${owner.logTag}___onADClosed", loadAd)
        owner.interstitialListener?.onAdClose()
    }
}
