/*
 * Relays FL banner events to a FlBannerAdapter. Receipt and failure go to loadCallback as true or
 * false, and exposure, click and close go to bannerListener. On receipt the view is stored and cpm
 * is read before success is reported, so the callback already sees both.
 */
package unnamed

import android.util.Pair
import android.view.View
import com.fl.saas.adx.base.exception.FLError
import com.fl.saas.adx.base.interfaces.AdViewBannerListener
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

class FlBannerListener(private val adapter: FlBannerAdapter, private val loadAd: LoadAd) : AdViewBannerListener {

    /**
     * Clicks, exposures and close go to bannerListener.
     */
    override fun onAdClick(posId: String?) {
        AdUtils.logWarning(adapter.logTag + "___onAdClick", loadAd)
        adapter.bannerListener?.onClick()
    }

    override fun onAdExposure() {
        AdUtils.logWarning(adapter.logTag + "___onAdExposure", loadAd)
        adapter.bannerListener?.onShow()
    }

    override fun onAdFailed(flError: FLError?) {
        // A null flError shows up as the text "null" for both code and message here, and as the
        // AdError's code.
        AdUtils.logWarning(adapter.logTag + "___onAdFailed___" + "code=${flError?.code}" + ",message=${flError?.msg}", loadAd)
        adapter.setAdError(AdError("${flError?.code}", flError?.msg))
        adapter.loadCallback?.invoke(Pair.create(false, adapter))
    }

    override fun onClosed() {
        AdUtils.logWarning(adapter.logTag + "___onAdClosed", loadAd)
        adapter.bannerListener?.onAdClose()
    }

    override fun onReceived(bannerView: View?) {
        adapter.setBannerView(bannerView)
        // A missing banner or a null ecpm leaves cpm at 0.
        adapter.cpm = adapter.banner?.ecpm ?: 0
        val message = adapter.logTag + "___onAdReady" + if (DebugConfig.interstitialEnabled) {
            "___cpm=${adapter.cpm}___"
        } else ""
        AdUtils.logWarning(message, loadAd)
        adapter.loadCallback?.invoke(Pair.create(true, adapter))
    }

}
