/*
 * Handles Sigmob splash callbacks for a SigmobSplashAdapter. A successful load reads the eCPM from
 * the adapter's splash ad into its price before reporting success. A failure stores an AdError and
 * reports failure. Both reports go through the adapter's load callback, when one is set. Show,
 * show-error, click and close events go to the adapter's splashListener, and every event is logged
 * with the adapter's tag.
 */
package unnamed

import android.util.Pair
import com.sigmob.windad.Splash.WindSplashADListener
import com.sigmob.windad.WindAdError
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * Sigmob splash listener: sets the price and reports the load to the adapter's callback, then
 * forwards the show events to the app's splash listener.
 */
class SigmobSplashForwarder(private val owner: SigmobSplashAdapter, private val loadAd: LoadAd) :
    WindSplashADListener {

    override fun onSplashAdLoadSuccess(placementId: String?) {
        // ecpm is an integer string; no ad counts as 0.
        owner.price = (SigmobSplashAdapter.getSplashAd(owner)?.ecpm ?: "0").toInt()
        AdUtils.logWarning(SigmobSplashAdapter.getTag(owner) + "___onSplashAdLoadSuccess" +
                (if (DebugConfig.interstitialEnabled) "___cpm=${owner.cpm}___" else ""), loadAd)
        owner.getLoadCallback()?.invoke(Pair.create(true, owner))
    }

    override fun onSplashAdLoadFail(error: WindAdError?, placementId: String?) {
        AdUtils.logWarning(SigmobSplashAdapter.getTag(owner) + "___onSplashAdLoadFail___code=${error?.errorCode}___msg=${error?.message}", loadAd)
        // A null error gives the code string "null" and a null message.
        owner.adError = AdError(error?.errorCode.toString(), error?.message)
        owner.getLoadCallback()?.invoke(Pair.create(false, owner))
    }

    override fun onSplashAdShow(placementId: String?) {
        AdUtils.logWarning(SigmobSplashAdapter.getTag(owner) + "___onSplashAdShow", loadAd)
        owner.splashListener?.onShow()
    }

    override fun onSplashAdShowError(error: WindAdError?, placementId: String?) {
        AdUtils.logWarning(SigmobSplashAdapter.getTag(owner) + "___onSplashAdShowError", loadAd)
        // The show error's code and message are folded into the one string that onShowFail takes.
        owner.splashListener?.onShowFail("onSplashAdShowError___code=${error?.errorCode}___msg=${error?.message}")
    }

    override fun onSplashAdClick(placementId: String?) {
        AdUtils.logWarning(SigmobSplashAdapter.getTag(owner) + "___onSplashAdClick", loadAd)
        owner.splashListener?.onClick()
    }

    override fun onSplashAdClose(placementId: String?) {
        AdUtils.logWarning(SigmobSplashAdapter.getTag(owner) + "___onSplashAdClose", loadAd)
        owner.splashListener?.onAdClose()
    }
}
