/*
 * Forwards BeiZi splash callbacks to the owning BeiZiSplashAd adapter. A successful load sets
 * price from the ad's ecpm and reports true to loadCallback. A failed load stores an AdError built
 * from the code and a fixed ErrorCodeEnum message, then reports false. Shown, closed and clicked
 * events reach adapter.splashListener only when it is set, and ticks are only logged.
 */
package unnamed

import android.util.Pair
import beizi.BeiZiSplashListener
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd
import com.tosin.sdk.loadAd.splash.AdSplashListener

class SplashLoadListener2(private val  adapter: BeiZiSplashAd, private val loadAd: LoadAd):
    BeiZiSplashListener {

    override fun onAdLoaded() {
        // The ecpm becomes price, or 0 when splashAd or its ecpm is null.
        adapter.price=adapter.splashAd?.ecpm?:0
        AdUtils.logWarning(
            "${adapter.logTag}___onAdLoaded${if (DebugConfig.interstitialEnabled) "___cpm=${adapter.price}___" else ""}",
            loadAd)
        adapter.loadCallback?.invoke(Pair.create(true, adapter))
    }
    override fun onAdFailedToLoad(code: Int) {
        AdUtils.logWarning("${adapter.logTag}___onAdLoadFailure___code=${code}",
            loadAd)
        adapter.adError =
            AdError(code.toString(), ErrorCodeEnum.TYPE_ALLPision_LOAD_FAIL_ERROR.content)
        adapter.loadCallback?.invoke(Pair.create(false, adapter))
    }
    override fun onAdTick(tick: Long) {
        AdUtils.logWarning("${adapter.logTag}___onAdTick___${tick}", loadAd)
    }
    override fun onAdShown() {
        AdUtils.logWarning("${adapter.logTag}___onAdShown", loadAd)
        val listener: AdSplashListener? = adapter.splashListener
        listener?.onShow()
    }
    override fun onAdClosed() {
        AdUtils.logWarning("${adapter.logTag}___onAdClosed", loadAd)
        adapter.splashListener?.onAdClose()
    }

    override fun onAdClicked() {
        adapter.splashListener?.onClick()
    }

}
