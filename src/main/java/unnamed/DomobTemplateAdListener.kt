package unnamed

import android.util.Pair
import com.bririvan.sdk.platform.interfaces.ad.DMLoadTemplateAdListener
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

class DomobTemplateAdListener(private val adapter: InterstitialAdAdapter, private val loadAd: LoadAd) : DMLoadTemplateAdListener {

    override fun onFailed(code: Int, errorMessage: String?) {
        AdUtils.logWarning(adapter.tag + "___onAdLoadFailure___" + "code=$code,message=$errorMessage", loadAd)
        adapter.setAdError(AdError("$code", errorMessage))
        adapter.callback?.invoke(Pair.create(false, adapter))
    }

    /**
     * templateAd is stored even when null; cpm applies only to a non-null ad. The win or loss is
     * told after the bidding (InterstitialAdAdapter).
     */
    override fun onSuccess(ad: DMTemplateAd?) {
        adapter.templateAd = ad
        if (ad != null) {
            val bidPrice = ad.bidPrice
            adapter.cpm = bidPrice.toInt()
        }
        val message = adapter.tag + "___onAdLoaded" + if (DebugConfig.interstitialEnabled) {
            "___cpm=${adapter.cpm}___"
        } else ""
        AdUtils.logWarning(message, loadAd)

        //设置广告事件监听
        ad?.setTemplateAdListener(InterstitialInteractionListener(adapter, loadAd))
        // the load is reported once the ad has rendered (InterstitialInteractionListener)
        if (ad != null) ad.startRender() else adapter.callback?.invoke(Pair.create(false, adapter))
    }
}
