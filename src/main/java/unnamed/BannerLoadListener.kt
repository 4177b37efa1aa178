/*
 * Turns the Meishu banner SDK's events into BannerAdLoader2's load answer. The banner and its
 * price are stored on load success, but success is reported only on render success, after the
 * interaction listener has been attached. A load failure answers false with the network's code and
 * message. A banner that loads but never renders gets no answer from this listener.
 */
package unnamed

import android.util.Pair
import com.meishu.sdk.core.ad.banner.BannerAdListener
import com.meishu.sdk.core.ad.banner.IBannerAd
import com.meishu.sdk.core.utils.AdError
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * Meishu banner load listener: keeps the banner and its price on load; success is reported once
 * it has rendered, with the interaction forwarder attached.
 */
class BannerLoadListener(private val loader: BannerAdLoader2, private val loadAd: LoadAd) : BannerAdListener {

    override fun onLoadSuccess(ad: IBannerAd?) {
        AdUtils.logWarning("${loader.getLogTag()}___onLoadSuccess", loadAd)
        loader.setBannerAd(ad)
        // The price is 0 when the ad or its data is null.
        loader.setPrice(ad?.data?.price ?: 0)
    }

    override fun onRenderSuccess(ad: IBannerAd?) {
        AdUtils.logWarning("${loader.getLogTag()}___onRenderSuccess", loadAd)
        loader.getBannerAd()?.setInteractionListener(BannerInteractionListener(loader, loadAd))
        loader.loadCallback.invoke(Pair.create(true, loader))
    }

    override fun onLoadFail(error: AdError?) {
        AdUtils.logWarning("${loader.getLogTag()}___onLoadFail___code=${error?.code},msg=${error?.message}", loadAd)
        loader.adError = com.tosin.sdk.loadAd.model.AdError(error?.code.toString(), error?.message)
        loader.loadCallback.invoke(Pair.create(false, loader))
    }

    /** A show failure: only the app's banner listener hears it. */
    override fun onAdFail(ad: IBannerAd?, error: AdError?, code: Int) {
        AdUtils.logWarning("${loader.getLogTag()}___onAdFail___code=${error?.code},msg=${error?.message}", loadAd)
        loader.bannerListener?.onShowFail("${loader.getLogTag()}___onAdFail___code=${error?.code},msg=${error?.message}")
    }
}
