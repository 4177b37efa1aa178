/*
 * Bridges Adgain splash events to an AdgainSplashAdapter, and logs each event with the adapter's
 * prefix and the LoadAd. A load counts as complete on cache success, after the bid price has been
 * read. A load failure stores a converted AdError before reporting false. Show, click, close and
 * show-error events go to the adapter's mSplashAdListener when it is set.
 */
package unnamed

import android.util.Pair
import com.adgain.sdk.api.AdError
import com.adgain.sdk.api.SplashAdListener
import com.tosin.sdk.loadAd.model.LoadAd

class SplashAdCallback(
    private val adWrapper: AdgainSplashAdapter,
    private val loadAd: LoadAd
) : SplashAdListener {

    /**
     * This only logs; success is reported from onAdCacheSuccess once the ad is cached.
     */
    override fun onAdLoadSuccess() {
        AdUtils.logWarning(AdgainSplashAdapter.getLogPrefix(adWrapper) + "___onAdLoadSuccess", loadAd)
    }

    override fun onAdCacheSuccess() {
        // A missing ad or bid price sets the price to 0. The cpm is added to the log only when
        // DebugConfig.getInterstitialEnabled() is true.
        adWrapper.price = AdgainSplashAdapter.getAd(adWrapper)?.getBidPrice()?:0
        AdUtils.logWarning(
            AdgainSplashAdapter.getLogPrefix(adWrapper) + "___onAdCacheSuccess" +
                    if (DebugConfig.getInterstitialEnabled()) "___cpm=${adWrapper.price}___" else "",
            loadAd
        )
        adWrapper.loadCallBack?.invoke(Pair.create(true, adWrapper))
    }

    override fun onSplashAdShow() {
        AdUtils.logWarning(AdgainSplashAdapter.getLogPrefix(adWrapper) + "___onSplashAdShow", loadAd)
        adWrapper.mSplashAdListener?.onShow()
    }

    override fun onSplashAdClick() {
        AdUtils.logWarning(AdgainSplashAdapter.getLogPrefix(adWrapper) + "___onSplashAdClick", loadAd)
        adWrapper.mSplashAdListener?.onClick()
    }

    /**
     * closeButtonClick is not used, so every close reaches onAdClose the same way.
     */
    override fun onSplashAdClose(closeButtonClick: Boolean) {
        AdUtils.logWarning(AdgainSplashAdapter.getLogPrefix(adWrapper) + "___onSplashAdClose", loadAd)
        adWrapper.mSplashAdListener?.onAdClose()
    }

    override fun onSplashAdLoadFail(error: AdError?) {
        AdUtils.logWarning(
            "${AdgainSplashAdapter.getLogPrefix(adWrapper)}___onSplashLoadFail" +
            "___code=${error?.errorCode},message=${error?.message}",
            loadAd
        )
        // For a null error, errorCode?.toString() yields the text "null" and the message stays
        // null.
        adWrapper.adError = com.tosin.sdk.loadAd.model.AdError(
            error?.errorCode.toString(),
            error?.message
        )
        adWrapper.loadCallBack?.invoke(Pair.create(false, adWrapper))
    }

    override fun onSplashAdShowError(error: AdError?) {
        AdUtils.logWarning(
            "${AdgainSplashAdapter.getLogPrefix(adWrapper)}___onSplashAdShowError" +
            "___code=${error?.errorCode} msg=${error?.message}",
            loadAd
        )
        // The listener receives only the formatted code and message text, not the AdError object.
        adWrapper.mSplashAdListener?.onShowFail(
            "code=${error?.errorCode} msg=${error?.message}"
        )
    }
}
