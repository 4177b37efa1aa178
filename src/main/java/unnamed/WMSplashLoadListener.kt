/*
 * Forwards splash events from XAdSplashListener to a WMSplashAd owner. onAdRequest counts as a
 * successful load: it sets owner.price and reports true through loadCallback, while onNoAd sets
 * adError and reports false. Display events go to owner.splashListener. Exposure and zoom-out both
 * count as show, both click kinds as click, both dismissals as close, and download or exposure
 * failures as show failures. Download success only logs.
 */
package unnamed

import android.util.Pair
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd
import com.tosin.sdk.loadAd.splash.AdSplashListener
import com.talnobex.common.Ilistener.XAdSplashListener

class WMSplashLoadListener(val owner: WMSplashAd, val loadAd: LoadAd) : XAdSplashListener {
    override fun onAdDismissed() {
        AdUtils.logWarning(WMSplashAd.getTag(owner) + "___onAdDismissed", loadAd)
        owner.splashListener?.onAdClose()
    }

    override fun onAdDownloadFail(s: String?) {
        AdUtils.logWarning(WMSplashAd.getTag(owner) + "___onAdDownloadFail___fail=" + s, loadAd)
        // The SDK's failure text is passed to onShowFail. loadCallback is not called here.
        owner.splashListener?.onShowFail("onAdDownloadFail___error=" + s)
    }

    override fun onAdDownloadSuccess() {
        AdUtils.logWarning(WMSplashAd.getTag(owner) + "___onAdDownloadSuccess", loadAd)
    }

    override fun onAdRequest() {
        AdUtils.logWarning(WMSplashAd.getTag(owner) + "___onAdRequest", loadAd)
        val splashAd = WMSplashAd.getSplashAd(owner)
        // A missing splash ad gives price 0. The eCPM is stored before loadCallback runs, so
        // the receiver can read it.
        owner.price = splashAd?.getECPM() ?: 0
        // This is the only callback in this listener that reports a successful load.
        owner.loadCallback?.invoke(Pair.create(true, owner))
    }

    override fun onAdZoomOut() {
        AdUtils.logWarning(WMSplashAd.getTag(owner) + "___onAdZoomOut", loadAd)
        owner.splashListener?.onShow()
    }

    override fun onAdZoomOutClick() {
        AdUtils.logWarning(WMSplashAd.getTag(owner) + "___onAdZoomOutClick", loadAd)
        owner.splashListener?.onClick()
    }

    override fun onAdZoomOutDismissed() {
        AdUtils.logWarning(WMSplashAd.getTag(owner) + "___onAdZoomOutDismissed", loadAd)
        owner.splashListener?.onAdClose()
    }

    override fun onClick() {
        AdUtils.logWarning(WMSplashAd.getTag(owner) + "___onClick", loadAd)
        owner.splashListener?.onClick()
    }

    override fun onExposure() {
        AdUtils.logWarning(WMSplashAd.getTag(owner) + "___onExposure", loadAd)
        owner.splashListener?.onShow()
    }

    override fun onExposureFailed(s: String?) {
        AdUtils.logWarning(WMSplashAd.getTag(owner) + "___onExposureFailed___fail=" + s, loadAd)
        owner.splashListener?.onShowFail("onExposureFailed___error=" + s)
    }

    override fun onNoAd(s: String?) {
        AdUtils.logWarning(WMSplashAd.getTag(owner) + "___onNoAd___error=" + s, loadAd)
        // The code comes from a fixed ErrorCodeEnum entry, and the SDK text s becomes the message.
        owner.adError = AdError(ErrorCodeEnum.TYPE_ALLPision_LOAD_FAIL_ERROR.code.toString(), s)
        owner.loadCallback?.invoke(Pair.create(false, owner))
    }
}
