/*
 * Adapts Sigmob interstitial events onto a SigmobInterstitialAd owner. Load outcomes set
 * owner.price or owner.adError and then call owner.loadCallback with true or false. Display events
 * go to owner.interstitialListener, and each call is skipped when that listener is null. Every
 * event is logged with the owner's log tag.
 */
package unnamed

import android.util.Pair
import com.sigmob.windad.WindAdError
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

class InterstitialAdListenerAdapter(
    val owner: SigmobInterstitialAd,
    val loadAd: LoadAd
) : WindNewInterstitialAdListener {
    override fun onInterstitialAdClicked(s: String?) {
        AdUtils.logWarning(SigmobInterstitialAd.getLogTag(owner) + "___onInterstitialAdClicked", loadAd)
        owner.interstitialListener?.onClick()
    }

    override fun onInterstitialAdClosed(s: String?) {
        AdUtils.logWarning(SigmobInterstitialAd.getLogTag(owner) + "___onInterstitialAdClosed", loadAd)
        owner.interstitialListener?.onAdClose()
    }

    override fun onInterstitialAdLoadError(windAdError: WindAdError?, s: String?) {
        AdUtils.logWarning(SigmobInterstitialAd.getLogTag(owner) + "___onInterstitialAdLoadError___code=" + windAdError?.getErrorCode() + "___msg=" + windAdError?.getMessage(), loadAd)
        // A null windAdError gives the error code string "null" and a null message.
        owner.adError = AdError(windAdError?.errorCode.toString(), windAdError?.message)
        owner.loadCallback?.invoke(Pair.create(false, owner))
    }

    override fun onInterstitialAdLoadSuccess(s: String?) {
        val ad = SigmobInterstitialAd.getInterstitialAd(owner)
        // ecpm must be an integer string. A null ad counts as 0. price is set before
        // loadCallback runs.
        owner.price = (ad?.ecpm ?: "0").toInt()
        // The cpm part is added to the log only when DebugConfig.interstitialEnabled is true.
        AdUtils.logWarning(SigmobInterstitialAd.getLogTag(owner) + "___onInterstitialAdLoadSuccess" + (if (DebugConfig.interstitialEnabled) "___cpm=${owner.cpm}___" else ""), loadAd)
        owner.loadCallback?.invoke(Pair.create(true, owner))
    }

    /**
     * Preload events only log. The load result depends solely on the load success or load error
     * events.
     */
    override fun onInterstitialAdPreLoadFail(s: String?) {
        AdUtils.logWarning(SigmobInterstitialAd.getLogTag(owner) + "___onInterstitialAdPreLoadFail", loadAd)
    }

    override fun onInterstitialAdPreLoadSuccess(s: String?) {
        AdUtils.logWarning(SigmobInterstitialAd.getLogTag(owner) + "___onInterstitialAdPreLoadSuccess", loadAd)
    }

    override fun onInterstitialAdShow(s: String?) {
        AdUtils.logWarning(SigmobInterstitialAd.getLogTag(owner) + "___onInterstitialAdShow", loadAd)
        owner.interstitialListener?.onShow()
    }

    override fun onInterstitialAdShowError(windAdError: WindAdError?, s: String?) {
        AdUtils.logWarning(SigmobInterstitialAd.getLogTag(owner) + "___onInterstitialAdShowError", loadAd)
        // The SDK code and message are passed on as text. loadCallback is not called, so a show
        // failure does not change the load result.
        owner.interstitialListener?.onShowFail("onInterstitialAdShowError___code=" + windAdError?.getErrorCode() + "___msg=" + windAdError?.getMessage())
    }
}
