/*
 * A load takes two steps: onAdLoaded stores the TemplateAd on the SplashAdData and sets its price,
 * and only onResourceReady reports success. onLoadError stores an AdError and reports failure.
 * Exposure failures and show errors both become onShowFail, and closes and skips both become
 * onAdClose.
 */
package unnamed

import android.util.Pair
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd
import com.zenvero.advista.mob.ad.TemplateAd
import com.zenvero.advista.mob.ad.listener.AdListener

/**
 * Maps AdVista splash events onto the splash adapter: load results go to its load callback,
 * display events to the app's splash listener.
 */
class SplashAdListener2(val splashAd: SplashAdData, val loadAd: LoadAd) : AdListener {
    /**
     * This is a getter, so the tag is read again from SplashAdData on every log call.
     */
    private val tag get() = SplashAdData.getAdTag(splashAd)

    override fun onLoadError(code: Int, message: String?) {
        AdUtils.logWarning("${tag}___onAdFailed___code=$code,message=$message", loadAd)
        splashAd.adError = AdError(code.toString(), message)
        splashAd.getLoadCallback().invoke(Pair.create(false, splashAd))
    }

    /** Stores the ad and its price; success waits for onResourceReady. */
    override fun onAdLoaded(templateAd: TemplateAd?) {
        SplashAdData.setSplashAd(splashAd, templateAd)
        // The price is the ad controller's eCPM; with no ad or no controller it is 0.
        splashAd.price = templateAd?.adControllerProxy?.ecpm ?: 0
        AdUtils.logWarning("${tag}___onAdSucceed${if (DebugConfig.interstitialEnabled) "___cpm=${splashAd.cpm}___" else ""}", loadAd)
    }

    override fun onResourceReady() {
        AdUtils.logWarning("${tag}___onResourceReady", loadAd)
        splashAd.getLoadCallback().invoke(Pair.create(true, splashAd))
    }

    override fun onAdExposureFailed(code: Int, message: String?) {
        AdUtils.logWarning("${tag}___onAdExposureFailed___code=$code,message=$message", loadAd)
        // Exposure failure and show error both end in onShowFail; the prefix in the message tells
        // which one happened.
        splashAd.splashListener?.onShowFail("onAdExposureFailed___code=$code,message=$message")
    }

    override fun onShowError(code: Int, message: String?) {
        AdUtils.logWarning("${tag}___onShowError___code=$code,message=$message", loadAd)
        splashAd.splashListener?.onShowFail("onShowError___code=$code,message=$message")
    }

    override fun onAdExposure() {
        AdUtils.logWarning("${tag}___onAdExposure", loadAd)
        splashAd.splashListener?.onShow()
    }

    override fun onAdClicked() {
        AdUtils.logWarning("${tag}___onAdClicked", loadAd)
        splashAd.splashListener?.onClick()
    }

    override fun onAdClosed() {
        AdUtils.logWarning("${tag}___onAdClosed", loadAd)
        splashAd.splashListener?.onAdClose()
    }

    /** A skip ends the splash like a close. */
    override fun onAdSkipped() {
        AdUtils.logWarning("${tag}___onAdSkipped", loadAd)
        splashAd.splashListener?.onAdClose()
    }
}
