/*
 * Writes banner SDK results into a TopOnBannerAd, whose loadCallback gets one result per load
 * path: false from a load failure, true from a render.
 */
package unnamed

import android.util.Pair
import cn.vlion.ad.inland.core.banner.VlionBannerListener
import cn.vlion.ad.inland.core.config.VlionAdError
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * Vlion banner listener: keeps the price on load and reports success once the banner has
 * rendered; show, click and close go to the app's banner listener.
 */
class VlionBannerAdListener(private val adapter: TopOnBannerAd, private val loadAd: LoadAd) : VlionBannerListener {

    override fun onAdLoadSuccess(ecpm: Double) {
        // The eCPM is truncated toward zero, so 12.9 becomes 12.
        adapter.price = ecpm.toInt()
        AdUtils.logWarning("${adapter.tag}___onAdLoadSuccess" +
                if (DebugConfig.interstitialEnabled) "___cpm=${adapter.price}___" else "", loadAd)
    }

    override fun onAdLoadFailure(error: VlionAdError?) {
        AdUtils.logWarning("${adapter.tag}___onAdLoadFailure___code=${error?.code},message=${error?.desc}", loadAd)
        adapter.adError = AdError(error?.code.toString(), error?.desc)
        // loadCallback may be null, and then the failure is dropped.
        adapter.loadCallback?.invoke(Pair.create(false, adapter))
    }

    /**
     * Until this arrives the load is unreported, so a banner that loads but never renders leaves
     * the caller without a result.
     */
    override fun onAdRenderSuccess() {
        AdUtils.logWarning("${adapter.tag}___onAdRenderSuccess", loadAd)
        adapter.loadCallback?.invoke(Pair.create(true, adapter))
    }

    /**
     * Exposure is what the app receives as a show.
     */
    override fun onAdExposure() {
        AdUtils.logWarning("${adapter.tag}___onAdExposure", loadAd)
        adapter.bannerListener?.onShow()
    }

    override fun onAdClick() {
        AdUtils.logWarning("${adapter.tag}___onAdClick", loadAd)
        adapter.bannerListener?.onClick()
    }

    override fun onAdClose() {
        AdUtils.logWarning("${adapter.tag}___onAdClose", loadAd)
        adapter.bannerListener?.onAdClose()
    }
}
