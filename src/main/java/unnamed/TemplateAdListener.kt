/*
 * Passes DMTemplateAd callbacks on for a DMTemplateRewardAd loader. Show and click go to
 * feedListener with the template view, and the render result decides the load callback. A failed
 * render sets adError and reports false; a successful one reports true.
 */
package unnamed

import android.util.Pair
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd
import com.tosin.sdk.loadAd.model.NativeAdView

internal class TemplateAdListener(private val loader: DMTemplateRewardAd, private val loadAd: LoadAd) : DMTemplateAd.AdListener {
    override fun onAdShow() {
        AdUtils.logWarning(loader.tag+"___onAdShow",loadAd)
        loader.feedListener?.onADShow(loader.templateAd?.templateView)
    }

    override fun onAdClick() {
        AdUtils.logWarning(loader.tag+"___onAdClick",loadAd)
        loader.feedListener?.onClick(loader.templateAd?.templateView)
    }

    override fun onRenderFail(code: Int, msg: String?) {
        AdUtils.logWarning(loader.tag+"___onRenderFail___code=${code},msg=${msg}",loadAd)
        // A render failure goes to feedListener and to the load callback.
        loader.feedListener?.onShowFail(loader.templateAd?.templateView,"onRenderFail___code=${code},msg=${msg}")
        loader.adError = AdError(code.toString(), msg)
        loader.mLoadCallBack?.invoke(Pair.create(false, loader))
    }

    override fun onRenderSuccess() {
        AdUtils.logWarning(loader.tag+"___onRenderSuccess",loadAd)
        // Clearing first leaves exactly one item, and a null bidPrice is stored as 0.
        loader.items.clear()
        loader.items.add(NativeAdView(loader.templateAd?.templateView, loader.templateAd?.bidPrice?.toInt()?:0))
        loader.mLoadCallBack?.invoke(Pair.create(true, loader))
    }

}
