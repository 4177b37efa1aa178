package unnamed

import android.util.Pair
import com.sigmob.windad.Splash.WindSplashADListener
import com.sigmob.windad.WindAdError
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

/** Sigmob splash listener: the load result (price) to the adapter, the show events to the app. */
class SigmobSplashForwarder(private val adapter: SigmobSplashAdapter, private val loadAd: LoadAd) : WindSplashADListener {
    private val tag get() = SigmobSplashAdapter.getTag(adapter)

    override fun onSplashAdLoadSuccess(placementId: String?) {
        adapter.adStatus = (SigmobSplashAdapter.getSplashAd(adapter)?.ecpm ?: "0").toInt()
        AdUtils.logWarning("${tag}___onSplashAdLoadSuccess${if (DebugConfig.interstitialEnabled) "___cpm=${adapter.adStatus}___" else ""}", loadAd)
        adapter.getLoadCallback()?.invoke(Pair.create(true, adapter))
    }

    override fun onSplashAdLoadFail(error: WindAdError?, placementId: String?) {
        AdUtils.logWarning("${tag}___onSplashAdLoadFail___code=${error?.errorCode}___msg=${error?.message}", loadAd)
        adapter.adError = AdError("${error?.errorCode}", error?.message)
        adapter.getLoadCallback()?.invoke(Pair.create(false, adapter))
    }

    override fun onSplashAdShow(placementId: String?) {
        AdUtils.logWarning("${tag}___onSplashAdShow", loadAd)
        adapter.splashListener?.onShow()
    }

    override fun onSplashAdShowError(error: WindAdError?, placementId: String?) {
        AdUtils.logWarning("${tag}___onSplashAdShowError___code=${error?.errorCode}___msg=${error?.message}", loadAd)
        adapter.splashListener?.onShowFail("onSplashAdShowError___code=${error?.errorCode}___msg=${error?.message}")
    }

    override fun onSplashAdClick(placementId: String?) {
        AdUtils.logWarning("${tag}___onSplashAdClick", loadAd)
        adapter.splashListener?.onClick()
    }

    override fun onSplashAdClose(placementId: String?) {
        AdUtils.logWarning("${tag}___onSplashAdClose", loadAd)
        adapter.splashListener?.onAdClose()
    }
}
