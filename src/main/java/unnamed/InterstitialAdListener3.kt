/*
 * Vlion interstitial listener that bridges SDK events to a VlionInterstitialAdLoader. Load and
 * render events settle the loader's load callback, while exposure, click, close and show failure
 * go to the loader's interstitial listener when one is set. A successful load reports true only
 * after rendering succeeds. A load or render failure records an AdError and reports false.
 */
package unnamed

import android.util.Pair
import cn.vlion.ad.inland.base.adapter.VlionBidderSource
import cn.vlion.ad.inland.core.config.VlionAdError
import cn.vlion.ad.inland.core.interstitial.VlionInterstitialListener
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * Vlion插屏广告回调
 */
class InterstitialAdListener3(private val adWrapper: VlionInterstitialAdLoader, private val loadAd: LoadAd) :
    VlionInterstitialListener {
    override fun onAdLoadSuccess(ecpm: Double) {
        // The eCPM is truncated for the stored price, so 12.9 becomes 12, while the win notice
        // below still sends the unrounded 12.9.
        adWrapper.setPrice(ecpm.toInt())
        // The cpm is appended to the log only when DebugConfig.interstitialEnabled is true.
        AdUtils.logWarning(
            VlionInterstitialAdLoader.getLogTag(adWrapper) + "___onAdLoadSuccess${
                if (DebugConfig.interstitialEnabled) "___cpm=${adWrapper.getPrice()}___" else ""
            }", loadAd
        )
        // The win notice is sent as soon as the load succeeds, before rendering finishes.
        VlionInterstitialAdLoader.getInterstitialAd(adWrapper)?.notifyWinPrice(ecpm, VlionBidderSource.OtherReason)//竞胜通知
    }

    override fun onAdLoadFailure(vlionAdError: VlionAdError?) {
        AdUtils.logWarning(
            VlionInterstitialAdLoader.getLogTag(adWrapper) + "___onAdLoadFailure___code=${vlionAdError?.code},message=${vlionAdError?.desc}",
            loadAd
        )
        // With a null error, code.toString() yields the text "null" and the message is null.
        adWrapper.setAdError(AdError(vlionAdError?.code.toString(), vlionAdError?.desc))

        adWrapper.loadCallback.let { it(Pair.create(false, adWrapper)) }
    }

    override fun onAdRenderSuccess() {
        AdUtils.logWarning(VlionInterstitialAdLoader.getLogTag(adWrapper) + "___onAdRenderSuccess", loadAd)
        adWrapper.loadCallback.let { it(Pair.create(true, adWrapper)) }
    }

    override fun onAdRenderFailure(vlionAdError: VlionAdError?) {
        AdUtils.logWarning(
            VlionInterstitialAdLoader.getLogTag(adWrapper) + "___onAdRenderFailure___code=${vlionAdError?.code},message=${vlionAdError?.desc}",
            loadAd
        )
        adWrapper.setAdError(AdError(vlionAdError?.code.toString(), vlionAdError?.desc))

        adWrapper.loadCallback.let { it(Pair.create(false, adWrapper)) }

    }

    override fun onAdExposure() {
        AdUtils.logWarning(VlionInterstitialAdLoader.getLogTag(adWrapper) + "___onAdExposure", loadAd)

        adWrapper.getInterstitialListener()?.onShow()
    }

    override fun onAdClick() {
        AdUtils.logWarning(VlionInterstitialAdLoader.getLogTag(adWrapper) + "___onAdClick", loadAd)
        adWrapper.getInterstitialListener()?.onClick()
    }

    override fun onAdClose() {
        AdUtils.logWarning(VlionInterstitialAdLoader.getLogTag(adWrapper) + "___onAdClose", loadAd)

        adWrapper.getInterstitialListener()?.onAdClose()
    }

    override fun onAdShowFailure(vlionAdError: VlionAdError?) {
        AdUtils.logWarning(
            VlionInterstitialAdLoader.getLogTag(adWrapper) + "___onAdShowFailure___code=${vlionAdError?.code},message=${vlionAdError?.desc}",
            loadAd
        )
        // Show failure does not touch the load callback; it forwards a code-and-message text
        // instead.
        adWrapper.getInterstitialListener()?.onShowFail("onAdShowFailure___code=${vlionAdError?.code},message=${vlionAdError?.desc}")
    }

}
