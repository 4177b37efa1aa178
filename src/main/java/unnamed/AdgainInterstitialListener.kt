/*
 * Bridges the SDK's interstitial callbacks to an AdgainInterstitialAd adapter. Load outcomes set
 * the adapter's price or adError and are reported through adapter.callback as a Pair of a success
 * flag and the adapter. Show, click and close events go to adapter.interstitialListener. Success
 * is reported only once the ad is cached, not on the earlier load-success event.
 */
package unnamed

import android.util.Pair
import com.adgain.sdk.api.AdError
import com.adgain.sdk.api.InterstitialAdListener
import com.tosin.sdk.loadAd.model.LoadAd

class AdgainInterstitialListener(private val adapter: AdgainInterstitialAd,
                                 private val loadAd: LoadAd):InterstitialAdListener {
    override fun onInterstitialAdLoadSuccess() {
        AdUtils.logWarning("${adapter.tag}___onRewardAdLoadSuccess",loadAd)
    }

    override fun onInterstitialAdLoadError(p0: AdError?) {
        AdUtils.logWarning("${adapter.tag}___onInterstitialAdLoadError___code=${p0?.errorCode},message=${p0?.message}",loadAd)
        // With a null SDK error, errorCode is null and toString yields the text "null", so adError
        // is still built.
        adapter.adError= com.tosin.sdk.loadAd.model.AdError(p0?.errorCode.toString(),p0?.message) ;
        adapter.callback?.invoke(Pair.create(false,adapter))
    }

    override fun onInterstitialAdLoadCached() {
        // A missing bidPrice becomes 0, and price is set before the success callback so the caller
        // can read it.
        adapter.price=adapter.interstitialAd?.bidPrice?:0
        AdUtils.logWarning("${adapter.tag}___onRewardAdLoadCached${if(DebugConfig.interstitialEnabled) "___cpm=${adapter.getCpm()}___" else ""}",loadAd)

        adapter.callback?.invoke(Pair.create(true,adapter))
    }

    override fun onInterstitialAdShow() {
        AdUtils.logWarning("${adapter.tag}___onInterstitialAdShow",loadAd)
        adapter.interstitialListener?.onShow()

    }

    override fun onInterstitialAdShowError(p0: AdError?) {
        adapter.interstitialListener?.onShowFail("code=${p0?.errorCode},message=${p0?.message}")
    }

    override fun onInterstitialAdPlayEnd() {

    }

    override fun onInterstitialAdClick() {
        AdUtils.logWarning("${adapter.tag}___onInterstitialAdClick",loadAd)
        adapter.interstitialListener?.onClick()
    }

    override fun onInterstitialAdClosed() {
        AdUtils.logWarning("${adapter.tag}___onInterstitialAdClosed",loadAd)
        adapter.interstitialListener?.onAdClose()

    }

}
