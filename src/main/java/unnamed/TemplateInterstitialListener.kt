/*
 * Routes AdVista template interstitial events to AdVistaInterstitialAdapter. Loading takes two
 * steps: onAdLoaded stores the TemplateAd and its eCPM as price, and only onResourceReady reports
 * true through loadCallback, while onLoadError records an AdError and reports false. Exposure,
 * click, close and skip events, and both kinds of show error, go to interstitialListener.
 */
package unnamed

import android.util.Pair

import com.zenvero.advista.mob.ad.TemplateAd
import com.zenvero.advista.mob.ad.listener.AdListener
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

class TemplateInterstitialListener(val interstitialAd: AdVistaInterstitialAdapter, val loadAd: LoadAd) : AdListener {
    override fun onLoadError(code: Int, message: String?) {
        AdUtils.logWarning("${interstitialAd.adTag}___onAdFailed___code=$code,message=$message", loadAd)
        interstitialAd.adError = AdError(code.toString(), message)
        interstitialAd.loadCallback?.invoke(Pair.create(false, interstitialAd))
    }

    /**
     * Storing the ad without invoking the callback means a load that never reaches onResourceReady
     * reports neither true nor false.
     */
    override fun onAdLoaded(templateAd: TemplateAd?) {
        interstitialAd.interstitialAd = templateAd
        // Price is 0 when the ad or its controller proxy is null.
        interstitialAd.price = interstitialAd.interstitialAd?.getAdControllerProxy()?.getECPM() ?: 0
        AdUtils.logWarning("${interstitialAd.adTag}___onAdSucceed${if (DebugConfig.interstitialEnabled) "___cpm=${interstitialAd.cpm}___" else ""}", loadAd)
    }

    override fun onResourceReady() {
        AdUtils.logWarning("${interstitialAd.adTag}___onResourceReady", loadAd)
        interstitialAd.loadCallback?.invoke(Pair.create(true, interstitialAd))
    }

    /**
     * Exposure failures and show errors both reach onShowFail and are told apart only by the
     * message prefix.
     */
    override fun onAdExposureFailed(code: Int, message: String?) {
        AdUtils.logWarning("${interstitialAd.adTag}___onAdExposureFailed___code=$code,message=$message", loadAd)
        interstitialAd.interstitialListener?.onShowFail("onAdExposureFailed___code=$code,message=$message")
    }

    override fun onShowError(code: Int, message: String?) {
        AdUtils.logWarning("${interstitialAd.adTag}___onShowError___code=$code,message=$message", loadAd)
        interstitialAd.interstitialListener?.onShowFail("onShowError___code=$code,message=$message")
    }

    override fun onAdExposure() {
        AdUtils.logWarning("${interstitialAd.adTag}___onAdExposure", loadAd)
        interstitialAd.interstitialListener?.onShow()
    }

    override fun onAdClicked() {
        AdUtils.logWarning("${interstitialAd.adTag}___onAdClicked", loadAd)
        interstitialAd.interstitialListener?.onClick()
    }

    override fun onAdClosed() {
        AdUtils.logWarning("${interstitialAd.adTag}___onAdClosed", loadAd)
        interstitialAd.interstitialListener?.onAdClose()
    }

    /**
     * Skipping is reported to the listener as a close.
     */
    override fun onAdSkipped() {
        AdUtils.logWarning("${interstitialAd.adTag}___onAdSkipped", loadAd)
        interstitialAd.interstitialListener?.onAdClose()
    }
}
