/*
 * Loads a DM template interstitial as a BaseAdLoader for bidding and display. load passes this
 * adapter and the LoadAd to a DomobTemplateAdListener. templateAd is not assigned in this class.
 * Every later call reaches it through a safe call, so each is a no-op while it is null.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.bririvan.sdk.common.code.DMAdBiddingCode
import com.bririvan.sdk.common.config.DMAdConfig
import com.bririvan.sdk.platform.DMAdSdk
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

class InterstitialAdAdapter constructor(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) :
    BaseAdLoader() {
    var templateAd: DMTemplateAd? = null
    private var adActivity: Activity? = null
    var callback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = null
    var tag: String? = null


    init {
        this.callback = mLoadCallBack
        this.tag = "loadInterstitial___DM"
    }

    override fun load(
        context: Context,
        loadAd: LoadAd
    ) {
        // A non-null context that is not an Activity throws ClassCastException here.
        this.adActivity = context as Activity?
        this.loadAd = loadAd
        // The LoadAd's app id is used as the request id.
        val config = DMAdConfig()
            .setRequestId(loadAd.getAppId())
            .setCodeId(loadAd.getCodeId())
        //调用模版插屏广告预加载
        DMAdSdk.getInstance().loadInteractionAdTemplate(
            context, config,
            DomobTemplateAdListener(this, loadAd)
        )
    }

    override fun onBiddingWin(data: BinddingData, data1: BinddingData) {
        // Only the second BinddingData's price is reported, converted to Long.
        templateAd?.biddingSuccess(getBidPrice(data1).toLong())
    }

    override fun destroy() {
        templateAd?.destroy()
        templateAd = null
    }

    override fun onBiddingFail(data: BinddingData) {
        // The winning price is reported with reason UNKNOWN.
        templateAd?.biddingFailed(
            getBidPrice(data).toLong(),
            DMAdBiddingCode.UNKNOWN
        )
    }

    override fun isReady(): Boolean {
        AdUtils.logWarning("${tag}___isReady=${templateAd?.isReady}", loadAd)
        // False when templateAd is null or not yet ready.
        return templateAd?.isReady ?: false && templateAd != null
    }

    override fun show() {
        // Shows on the inherited activity property.
        templateAd?.showInteractionAd(activity)
    }
}
