/*
 * Loads and shows a TopOn splash ad and passes bidding results on to it. loadSplashAd creates the
 * ATSplashAd with a TopOnSplashListener, which reports back through loadCallback. show needs
 * viewGroup and the stored activity. Win and loss notices reach the ad only when checkAdStatus
 * yields top ad info, and after destroy they and show do nothing.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import android.view.ViewGroup
import com.anythink.core.api.ATSDKUtils
import com.anythink.core.basead.adx.api.IATAdxHandler
import com.anythink.splashad.api.ATSplashAd
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * Splash ad loader: loadSplashAd requests the ad, show() shows it, and bidding results are
 * reported back through the loaded ad's ADX handler.
 */
class SplashAdController(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader(){

    internal var loadCallback = mLoadCallBack
    internal var tag = "loadSplash___TopOn"
    internal var splashAd:ATSplashAd?=null
    private var activity3:Activity?=null

    override fun isReady(): Boolean {
        AdUtils.logWarning(tag+"___isReady="+splashAd?.isAdReady(),loadAd)
        // Needs both the ad object and the SDK's ready flag; a null ad gives false.
        return splashAd?.isAdReady()==true &&splashAd!=null
    }
    override fun show() {
        val group: ViewGroup? = viewGroup
        if(group!=null){
            splashAd?.show(activity3,group)
        }
    }

    override fun load(context: Context, loadAd: LoadAd) = loadSplashAd(context, loadAd)

    fun loadSplashAd(context: Context, loadAd: LoadAd){
        // The context must be an Activity; any other context makes this cast throw.
        activity3= context as Activity
        this.loadAd=loadAd
        splashAd=ATSplashAd(context,loadAd.codeId,TopOnSplashListener(this,loadAd))
        splashAd!!.loadAd()
    }
    override fun onBiddingWin(myBid: BinddingData, highestLossBid: BinddingData) {
        val splashAdInfo = splashAd?.checkAdStatus()
        val adInfoTopOn = splashAdInfo?.getATTopAdInfo()
        if(adInfoTopOn!=null){
            val jsonSendWinItem: MutableMap<String, Any> = HashMap()
            // second_price is the highest losing bid, not this loader's own bid.
            val bidPrice = getBidPrice(highestLossBid)
            val usdChangeToRmbRate = ATSDKUtils.getUsdChangeToRmbRate()
            // 汇率有效时换算为美元
            val price = if (usdChangeToRmbRate > 0.0) bidPrice / usdChangeToRmbRate else bidPrice
            jsonSendWinItem["second_price"] = price
            // A missing source name is sent as an empty string.
            val biddingName = highestLossBid.let { it.mAdLoad?.adSource?.name ?: "" }
            jsonSendWinItem["bidding_name"] = biddingName
            adInfoTopOn.adxHandler?.notifyWin(jsonSendWinItem)

        }
    }

    override fun onBiddingFail(lossBid: BinddingData) {
        val splashAdInfo = splashAd?.checkAdStatus()
        val adInfoTopOn = splashAdInfo?.getATTopAdInfo()
        if(adInfoTopOn!=null){
            val jsonSendLoseItem: MutableMap<String, Any> = HashMap()
            val biddingName = lossBid.let {it.mAdLoad?.adSource?.name ?: "" }
            jsonSendLoseItem["bidding_name"] = biddingName
            val adxHandler = adInfoTopOn.adxHandler
            if(adxHandler!=null){
                // Every loss is reported with the same reason, whatever the winner.
                val reason = IATAdxHandler.LOSS_REASON.LOSS_TO_NORMAL
                val bidPrice = getBidPrice(lossBid)
                val usdChangeToRmbRate = ATSDKUtils.getUsdChangeToRmbRate()
                adxHandler.notifyLose(reason, if (usdChangeToRmbRate > 0.0) bidPrice / usdChangeToRmbRate else bidPrice, jsonSendLoseItem)
            }

        }
    }

    override fun destroy() {
        // Dropping the reference makes isReady false and turns show and the bidding notices into
        // no-ops.
        splashAd=null
    }
    fun getOnAdLoadListener(): ((Pair<Boolean, BaseAdLoader>) -> Unit)? {
        return loadCallback
    }
}
