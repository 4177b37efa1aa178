/*
 * Loads and shows a splash ad through the SDK's SplashAd as a BaseAdLoader, and passes bidding
 * outcomes on to it. load stores loadAd and context, builds a request sized to the full screen in
 * pixels and starts loading, and SplashAdCallback receives the result. show, destroy, isReady and
 * the bidding notices all act on the ad field, so they do nothing or report false before load.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.adgain.sdk.api.AdRequest
import com.adgain.sdk.api.SplashAd
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

class AdgainSplashAdapter(mLoadCallBack: (result: Pair<Boolean, BaseAdLoader?>)-> Unit) : BaseAdLoader() {
    val loadCallBack: ((result: Pair<Boolean, BaseAdLoader?>)-> Unit)? = mLoadCallBack
    var ad: SplashAd?=null
    private var context:Context?=null
    var logPrefix = "loadSplash___Adgain"
    override fun load(context: Context, loadAd: LoadAd) = loadAd(context, loadAd)

    fun loadAd(context: Context, loadAd: LoadAd) {
        this.loadAd=loadAd
        this.context=context

        val adSlot = AdRequest.Builder()
            .setCodeId(loadAd.codeId)
            .setWidth(AdUtils.getScreenWidthPx(context))
            .setHeight( context.resources.displayMetrics.heightPixels)
            .setExtOption(HashMap<String, Any>())
            .build()
        // Both this adapter and its loadAd are handed to SplashAdCallback, which receives the load
        // result.
        ad = SplashAd(adSlot,SplashAdCallback(this,loadAd),5000)
        ad?.loadAd()
    }

    override fun destroy() {
        ad?.destroyAd()
        // Once cleared, show, bidding notices and isReady do nothing or report false.
        ad=null
    }
    override fun show() {
        // Shows into the inherited viewGroup; freeing is left to destroy.
        ad?.showAd(viewGroup)
    }

    override fun onBiddingWin(binddingData: BinddingData, binddingData1: BinddingData) {
        val param: MutableMap<String, Any> = HashMap()
        param["expectCostPrice"] = getBidPrice(binddingData)/*自己的 eCPM*/
        param["highestLossPrice"] = getBidPrice(binddingData1)/*竞争者中最高的 eCPM*/
        // The win and loss notices both tag the mediation with the same fixed name.
        param["thirdMediation"] = "Tosin_AD"
        ad?.sendWinNotification(param)
    }

    override fun onBiddingFail(binddingData: BinddingData) {
        val param: MutableMap<String, Any> = HashMap()
        param["winPrice"] = getBidPrice(binddingData)/*胜出者 eCPM*/
        param["thirdMediation"] = "Tosin_AD"
        ad?.sendLossNotification(param)
    }
    override fun isReady(): Boolean {
        // Logs the SDK's readiness, logging false when ad is null.
        AdUtils.logWarning("${logPrefix}___isReady=${ad?.isReady?:false}",loadAd)
        return (ad?.isReady?:false)&&ad!=null
    }

    companion object {
        @JvmStatic
        fun getLogPrefix(ad: AdgainSplashAdapter) = ad.logPrefix

        @JvmStatic
        fun getAd(ad: AdgainSplashAdapter) = ad.ad
    }
}
