package unnamed

import android.util.Pair
import cn.vlion.ad.inland.core.banner.VlionBannerListener
import cn.vlion.ad.inland.core.config.VlionAdError
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

/** Vlion banner listener: the price on load, success once rendered, the show events to the app. */
class VlionBannerAdListener(private val adapter: TopOnBannerAd, private val loadAd: LoadAd) : VlionBannerListener {
    override fun onAdLoadSuccess(ecpm: Double) {
        adapter.setAdStatus(ecpm.toInt())
        AdUtils.logWarning("${adapter.getTag()}___onAdLoadSuccess${if (DebugConfig.interstitialEnabled) "___cpm=${adapter.getAdStatus()}___" else ""}", loadAd)
    }

    override fun onAdLoadFailure(vlionAdError: VlionAdError?) {
        AdUtils.logWarning("${adapter.getTag()}___onAdLoadFailure___code=${vlionAdError?.code},message=${vlionAdError?.desc}", loadAd)
        adapter.setAdError(AdError(vlionAdError?.code.toString(), vlionAdError?.desc))
        adapter.getLoadCallback()?.invoke(Pair.create(false, adapter))
    }

    override fun onAdRenderSuccess() {
        AdUtils.logWarning("${adapter.getTag()}___onAdRenderSuccess", loadAd)
        adapter.getLoadCallback()?.invoke(Pair.create(true, adapter))
    }

    override fun onAdExposure() {
        AdUtils.logWarning("${adapter.getTag()}___onAdExposure", loadAd)
        adapter.bannerListener?.onShow()
    }

    override fun onAdClick() {
        AdUtils.logWarning("${adapter.getTag()}___onAdClick", loadAd)
        adapter.bannerListener?.onClick()
    }

    override fun onAdClose() {
        AdUtils.logWarning("${adapter.getTag()}___onAdClose", loadAd)
        adapter.bannerListener?.onAdClose()
    }
}
