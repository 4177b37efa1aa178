/*
 * Relays Baidu splash SDK callbacks to the BaiduSplashAd wrapper that owns this listener. Every
 * event is logged through AdUtils.logWarning, prefixed with the wrapper's load tag. Display events
 * (present, click, dismiss) go to the wrapper's splash listener. The load result goes to the
 * wrapper's load callback: true only from onAdCacheSuccess, after the price is set, and false from
 * onAdFailed, after an AdError is stored. The other callbacks only log, so onAdCacheFailed on its
 * own never reports a load result.
 */
package unnamed

import android.util.Pair
import com.baidu.mobads.sdk.api.SplashInteractionListener
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

class BaiduSplashListener(splashAd: BaiduSplashAd, loadAd: LoadAd?) : SplashInteractionListener {

    private val splashAdController = splashAd
    private val loadAd = loadAd

    override fun onAdDismissed() {
        AdUtils.logWarning(getLoadTag(splashAdController) + "___onAdDismissed",loadAd)
        splashAdController.getSplashListener()?.onAdClose()
    }

    override fun onAdPresent() {
        AdUtils.logWarning(getLoadTag(splashAdController) + "___onAdPresent",loadAd)
        splashAdController.getSplashListener()?.onShow()
    }

    override fun onAdFailed(message: String?) {
        AdUtils.logWarning(getLoadTag(splashAdController) + "___onAdFailed___error=$message",loadAd)
        // The error code is left empty and only the SDK message is kept; the wrapper itself is
        // sent in the Pair so the receiver knows which loader failed.
        splashAdController.setAdError(AdError("", message))
        splashAdController.getLoadCallback()?.invoke(Pair.create(false, splashAdController))
    }

    override fun onAdClick() {
        AdUtils.logWarning(getLoadTag(splashAdController) + "___onAdClick",loadAd)
        splashAdController.getSplashListener()?.onClick()
    }

    override fun onADLoaded() {
        AdUtils.logWarning(getLoadTag(splashAdController) + "___onADLoaded",loadAd)
    }

    override fun onAdCacheSuccess() {
        splashAdController.getSplashAd()?.getPECPM()
        // A null or empty ECPM level gives price 0; otherwise the string is parsed as Int, e.g.
        // "350" gives 350, and a non-numeric string throws NumberFormatException.
        splashAdController.setPrice(if (splashAdController.getSplashAd()?.getECPMLevel().isNullOrEmpty()) {
            0
        } else {
            (splashAdController.getSplashAd()?.getECPMLevel()?:"0").toInt()
        })
        // The cpm part is added to the log text only when DebugConfig.interstitialEnabled is true.
        AdUtils.logWarning(
            getLoadTag(splashAdController) + "___onAdCacheSuccess" +
                    "${if (DebugConfig.interstitialEnabled) "___cpm=" + splashAdController.getCpm() + "___" else ""}",loadAd
        )
        // The price is set before this call so the receiver can read it while handling the
        // success.
        splashAdController.getLoadCallback()?.invoke(Pair.create(true, splashAdController))
    }

    override fun onAdCacheFailed() {
        AdUtils.logWarning(getLoadTag(splashAdController) + "___onAdCacheFailed",loadAd)
    }

    override fun onAdSkip() {
        AdUtils.logWarning(getLoadTag(splashAdController) + "___onAdSkip",loadAd)
    }

    override fun onLpClosed() {
        AdUtils.logWarning(getLoadTag(splashAdController) + "___onLpClosed",loadAd)
    }

    override fun onAdExposed() {
        AdUtils.logWarning(getLoadTag(splashAdController) + "___onAdExposed",loadAd)
    }
}
