/*
 * Forwards GDT unified banner events to a GdtBannerAd. Click, close and exposure are logged and
 * then passed to its bannerListener. Receiving an ad sets price and biddingLost before calling
 * loadCallback with true. A missing ad destroys the banner view, sets adError and biddingLost, and
 * then calls loadCallback with false.
 */
package unnamed

import android.util.Pair
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.comm.util.AdError
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 显示横幅广告的监听器
 *
 */
class GdtBannerListener(val bannerBase: GdtBannerAd, val loadAd: LoadAd) :
    UnifiedBannerADListener {

    override fun onADClicked() {
        AdUtils.logWarning("${GdtBannerAd.getLogTag(bannerBase)}___onADClicked", loadAd)
        bannerBase.bannerListener?.onClick()
    }

    override fun onADClosed() {
        AdUtils.logWarning("${GdtBannerAd.getLogTag(bannerBase)}___onADClosed", loadAd)
        bannerBase.bannerListener?.onAdClose()
    }

    override fun onADExposure() {
        AdUtils.logWarning("${GdtBannerAd.getLogTag(bannerBase)}___onADExposure", loadAd)
        bannerBase.bannerListener?.onShow()
    }

    override fun onADLeftApplication() {
        AdUtils.logWarning("${GdtBannerAd.getLogTag(bannerBase)}___onADLeftApplication", loadAd)
    }

    override fun onADReceive() {
        // The banner's ecpm is used when it is positive. Otherwise bindingType 3 falls back to
        // targetPrice, and any other type falls back to 0. Example: ecpm 0 with targetPrice 50
        // gives 50 for type 3 and 0 for other types.
        bannerBase.price = if (bannerBase.loadAd?.bindingType == 3) {
            (GdtBannerAd.getBannerView(bannerBase)?.ecpm?.takeIf { it > 0 } ?: bannerBase.loadAd?.targetPrice ?: 0)
        } else {
            (GdtBannerAd.getBannerView(bannerBase)?.ecpm?.takeIf { it > 0 } ?: 0)
        }
        // The cpm appears in the log only while DebugConfig.interstitialEnabled is true.
        AdUtils.logWarning(
            "${GdtBannerAd.getLogTag(bannerBase)}___onADReceive${
                DebugConfig.interstitialEnabled.takeIf { it }
                    ?.let { "___cpm=${bannerBase.price}___" } ?: ""
            }",
            loadAd
        )
        // The flag and price are set before loadCallback runs.
        bannerBase.biddingLost = true
        bannerBase.loadCallback?.invoke(Pair.create(true, bannerBase))
    }

    override fun onNoAD(error: AdError?) {
        GdtBannerAd.getBannerView(bannerBase)?.destroy()
        AdUtils.logWarning(
            "${GdtBannerAd.getLogTag(bannerBase)}___onNoAD__errorCode=${error?.errorCode}__errorMsg=${error?.errorMsg}",
            loadAd
        )
        // When error is null the stored code is the string "null" and the message is null.
        bannerBase.adError = com.tosin.sdk.loadAd.model.AdError(error?.errorCode.toString(), error?.errorMsg)
        // Failure sets biddingLost to false, the reverse of the value set in onADReceive.
        bannerBase.biddingLost = false
        bannerBase.loadCallback?.invoke(Pair.create(false, bannerBase))
    }

}
