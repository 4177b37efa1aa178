/*
 * Receives the SDK's splash callbacks and writes the outcome into a SplashAdWrapper: the bidding
 * data and price, or an AdError, followed by one call to the wrapper's callback with a success
 * flag and the wrapper. Show, click and dismiss go to the wrapper's splashListener when one is
 * set.
 */
package unnamed

import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd
import android.util.Pair
import com.valnolix.ads.core.modle.IValnoLixBiddingAdData
import com.valnolix.ads.core.splash.ValnoLixSplashAdListener
import com.valnolix.ads.core.modle.AdError as ValnoLixAdError

/**
 * JuT (ValnoLix) splash listener: keeps the loaded ad as the wrapper's bid, reports the load and
 * forwards the splash events to the app.
 */
class ValnoLixSplashAdapter(private val wrapper: SplashAdWrapper, private val loadAd: LoadAd) : ValnoLixSplashAdListener {

    override fun onSplashAdLoad(ad: IValnoLixBiddingAdData?) {
        AdUtils.logWarning("${wrapper.adTag}___onSplashAdLoad", loadAd)
        wrapper.biddingAd = ad
        // The eCPM is truncated to Int, and a null ad or eCPM gives 0.
        wrapper.setPrice(ad?.ecpm?.toInt() ?: 0)
        // getCallback() is invoked directly, with no null check here.
        wrapper.getCallback().invoke(Pair.create(true, wrapper))
    }

    override fun onAdFailed(error: ValnoLixAdError?) {
        AdUtils.logWarning("${wrapper.adTag}___onAdFailed___code=${error?.code},message=${error?.message}", loadAd)
        // A null error gives the code "null".
        wrapper.setAdError(AdError(error?.code.toString(), error?.message))
        wrapper.getCallback().invoke(Pair.create(false, wrapper))
    }

    override fun onAdShow() {
        AdUtils.logWarning("${wrapper.adTag}___onAdShow", loadAd)
        wrapper.splashListener?.onShow()
    }

    override fun onAdClick() {
        AdUtils.logWarning("${wrapper.adTag}___onAdClick", loadAd)
        wrapper.splashListener?.onClick()
    }

    /**
     * A dismiss reaches the app as onAdClose.
     */
    override fun onAdDismiss() {
        AdUtils.logWarning("${wrapper.adTag}___onAdDismiss", loadAd)
        wrapper.splashListener?.onAdClose()
    }
}
