/*
 * Bridges ATSplashAdListener callbacks to a SplashAdController. Each of the two load callbacks
 * ends with exactly one call to owner.loadCallback with a success flag and the owner; the
 * show-time callbacks only log and forward. Because the price is read from owner.splashAd when the
 * load is reported, the owner must have splashAd set before the SDK calls back.
 */
package unnamed

import android.util.Pair
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAdListener
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * TopOn splash listener: sets the price (RMB cents of the top ad) and reports the load to the
 * adapter's callback, then forwards the show events to the app's splash listener.
 */
class TopOnSplashListener(private val owner: SplashAdController, private val loadAd: LoadAd) : ATSplashAdListener {

    override fun onSplashAdLoaded() {
        // A missing splashAd, status or top ad info gives price 0.
        owner.price = owner.splashAd?.checkAdStatus()?.atTopAdInfo?.getEcpm(ATAdConst.CURRENCY.RMB_CENT)?.toInt() ?: 0
        AdUtils.logWarning("${owner.tag}___onSplashAdLoaded${if (DebugConfig.interstitialEnabled) "___cpm=${owner.price}___" else ""}", loadAd)
        owner.loadCallback(Pair.create(true, owner))
    }

    override fun onSplashAdLoadFailed(adError: AdError?) {
        AdUtils.logWarning("${owner.tag}___onSplashAdLoadFailed___code=${adError?.code},msg=${adError?.desc}", loadAd)
        // On failure the app's AdError replaces any earlier one, and a null SDK error gives the
        // code "null".
        owner.adError = com.tosin.sdk.loadAd.model.AdError(adError?.code.toString(), adError?.desc)
        owner.loadCallback(Pair.create(false, owner))
    }

    /**
     * Each show-time event is dropped silently when the owner has no splashListener.
     */
    override fun onSplashAdShow(info: ATAdInfo?) {
        AdUtils.logWarning("${owner.tag}___onSplashAdShow", loadAd)
        owner.splashListener?.onShow()
    }

    override fun onSplashAdClicked(info: ATAdInfo?) {
        AdUtils.logWarning("${owner.tag}___onSplashAdClicked", loadAd)
        owner.splashListener?.onClick()
    }

    override fun onSplashAdDismiss(info: ATAdInfo?) {
        AdUtils.logWarning("${owner.tag}___onSplashAdDismiss", loadAd)
        owner.splashListener?.onAdClose()
    }
}
