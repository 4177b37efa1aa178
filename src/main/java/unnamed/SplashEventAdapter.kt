/*
 * Handles GDT splash callbacks for a SplashAd3. On load it works out the price, sets biddingLost
 * to true and reports success through the adapter's loadCallback. On no ad it stores an AdError,
 * sets biddingLost to false and reports failure. Exposure, click and dismiss events go to the
 * adapter's splashListener.
 */
package unnamed

import android.util.Pair
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * GDT splash listener: sets the price and reports the load to the adapter's callback, then
 * forwards the show events to the app's splash listener.
 */
class SplashEventAdapter(val splashBase: SplashAd3, val loadAd: LoadAd) : SplashADListener {

    override fun onADLoaded(expireTimestamp: Long) {
        // As for the GDT banner: type 3 falls back from a positive eCPM to targetPrice.
        val ecpm = splashBase.splashAd?.ecpm?.takeIf { it > 0 }
        // For example, with an eCPM of 0 and bindingType 3, the price is targetPrice, say 500.
        // With any other bindingType it is 0.
        splashBase.price = if (splashBase.loadAd?.bindingType == 3) {
            ecpm ?: splashBase.loadAd?.targetPrice ?: 0
        } else {
            ecpm ?: 0
        }
        AdUtils.logWarning("${splashBase.logTag}___onADLoaded" +
                if (DebugConfig.interstitialEnabled) "___cpm=${splashBase.price}___" else "", loadAd)
        splashBase.biddingLost = true
        splashBase.loadCallback.invoke(Pair.create(true, splashBase))
    }

    override fun onNoAD(error: AdError?) {
        AdUtils.logWarning("${splashBase.logTag}___onNoAD__errorCode=${error?.errorCode}__errorMsg=${error?.errorMsg}", loadAd)
        // The GDT AdError is converted to the SDK's AdError; a null error gives the code string
        // "null".
        splashBase.adError = com.tosin.sdk.loadAd.model.AdError(error?.errorCode.toString(), error?.errorMsg)
        splashBase.biddingLost = false
        splashBase.loadCallback.invoke(Pair.create(false, splashBase))
    }

    override fun onADExposure() {
        AdUtils.logWarning("${splashBase.logTag}___onADExposure", loadAd)
        splashBase.splashListener?.onShow()
    }

    override fun onADClicked() {
        AdUtils.logWarning("${splashBase.logTag}___onADClicked", loadAd)
        splashBase.splashListener?.onClick()
    }

    override fun onADDismissed() {
        AdUtils.logWarning("${splashBase.logTag}___onADDismissed", loadAd)
        splashBase.splashListener?.onAdClose()
    }
}
