/*
 * Handles the render and interaction callbacks of a native express ad for a MiPaiBannerLoader. The
 * load counts as successful only once rendering succeeds, which invokes loadCallback with true. A
 * render failure reaches both listeners, while show, click and dismiss are logged and forwarded to
 * bannerListener.
 */
package unnamed

import android.util.Pair
import android.view.View
import com.tosin.sdk.loadAd.model.LoadAd
import com.tuoxin.adsdk.lib.interf.PtgNativeExpressAd
import com.tuoxin.adsdk.lib.model.AdError

/** 渲染的回调 */
class PtgExpressInteractionListener(private val adapter: MiPaiBannerLoader, private val loadAd: LoadAd) : PtgNativeExpressAd.AdInteractionListener {
    override fun onRenderSuccess(view: View?) {
        AdUtils.logWarning(adapter.logPrefix + "___onRenderSuccess", loadAd)
        adapter.loadCallback?.invoke(Pair.create(true, adapter))
    }

    override fun onAdShow() {
        AdUtils.logWarning(adapter.logPrefix + "___onAdShow", loadAd)
        adapter.bannerListener?.onShow()
    }

    /**
     * A render failure reaches bannerListener as a show failure and loadCallback as a failed load.
     */
    override fun onRenderFail(adError: AdError?) {
        AdUtils.logWarning(adapter.logPrefix + "___onRenderError___" + "code=${adError?.errorCode}" + ",message=${adError?.message}", loadAd)
        adapter.bannerListener?.onShowFail("广告渲染失败:" + "code=${adError?.errorCode}" + ",message=${adError?.message}")
        // The Ptg AdError is converted into the com.tosin AdError model. A null error gives the
        // code "null" and a null message.
        adapter.adError = com.tosin.sdk.loadAd.model.AdError(adError?.errorCode.toString(), adError?.message)
        adapter.loadCallback?.invoke(Pair.create(false, adapter))
    }

    override fun onAdClicked() {
        AdUtils.logWarning(adapter.logPrefix + "___onAdClicked", loadAd)
        adapter.bannerListener?.onClick()
    }

    override fun onAdDismiss() {
        AdUtils.logWarning(adapter.logPrefix + "___onAdDismiss", loadAd)
        adapter.bannerListener?.onAdClose()
    }

}
