/*
 * Forwards spread ad events to the adapter's splashListener, logging each under logPrefix. Nothing
 * here touches the load callback, so a failure reaching this listener is reported only as a show
 * failure.
 */
package unnamed

import com.fl.saas.adx.base.exception.FLError
import com.fl.saas.adx.base.interfaces.AdViewSpreadListener
import com.tosin.sdk.loadAd.model.LoadAd

/** FunLink spread (splash) listener: forwards the show events to the app's splash listener. */
class FunLinkSplashListener(private val adapter: FunLinkSplashAdapter, private val loadAd: LoadAd) :
    AdViewSpreadListener {

    override fun onAdExposure() {
        AdUtils.logWarning("${adapter.logPrefix}___onAdExposure", loadAd)
        adapter.splashListener?.onShow()
    }

    override fun onAdClick(posId: String?) {
        AdUtils.logWarning("${adapter.logPrefix}___onAdClick", loadAd)
        adapter.splashListener?.onClick()
    }

    override fun onAdClose() {
        AdUtils.logWarning("${adapter.logPrefix}___onAdClose", loadAd)
        adapter.splashListener?.onAdClose()
    }

    override fun onAdFailed(error: FLError?) {
        AdUtils.logWarning("${adapter.logPrefix}___onAdFailed___code=${error?.code},msg=${error?.msg}", loadAd)
        // Code and message are joined into one string; a null error shows "null" in both places.
        adapter.splashListener?.onShowFail("onAdFailed___code=${error?.code},msg=${error?.msg}")
    }
}
