/*
 * Loads a Domob template feed ad as a reward-video loader. load keeps the Activity and LoadAd,
 * builds a DMAdConfig with video sound closed, and passes a DomobTemplateLoadListener wrapping
 * this loader to DMAdSdk. Bidding wins and losses are forwarded to templateAd only while it is
 * non-null, and destroy releases it.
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

class DMTemplateRewardAd(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    val tag = "loadRewardVideo___DM"
    var mLoadCallBack: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = mLoadCallBack
    var templateAd: DMTemplateAd? = null
    private var activity: Activity? = null
    override fun isReady(): Boolean = true

    override fun show() {}
    override fun onBiddingFail(bidding: BinddingData?) {
        // The loss is reported with the UNKNOWN reason code and the price from
        // getBidPrice(bidding) as a Long.
        templateAd?.biddingFailed(getBidPrice(bidding).toLong(), DMAdBiddingCode.UNKNOWN)
    }

    override fun load(context: Context, loadAd: LoadAd) = loadTemplateAd(context, loadAd)

    fun loadTemplateAd(context: Context, adLoad: LoadAd) {
        // The caller must pass an Activity, because any other Context makes this cast throw
        // ClassCastException.
        activity = context as Activity
        mLoadAd = adLoad
        //1.添加配置信息
        val request = DMAdConfig()
            .setRequestId(adLoad.appId)
            .setCodeId(adLoad.codeId)
            .setCloseVideoSound(true)

        //2.加载广告
        DMAdSdk.getInstance()
            .loadFeedAdTemplate(context, request, DomobTemplateLoadListener(this, adLoad))
    }

    override fun onBiddingWin(winData: BinddingData?, bidding: BinddingData?) {
        // Nothing is reported until templateAd is set or after destroy clears it.
        templateAd?.biddingSuccess(getBidPrice(bidding).toLong())
    }

    override fun destroy() {
        templateAd?.destroy()
        templateAd = null
    }
}
