package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.meishu.sdk.core.ad.MsAdSlot
import com.meishu.sdk.core.ad.interstitial.InterstitialAd
import com.meishu.sdk.core.ad.interstitial.InterstitialAdEventLoader
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * Loads one Meishu interstitial and reports bid results for it. While interstitialAd is null, the
 * bid notices and show do nothing.
 */
class InterstitialMsLoader(val mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) :
    BaseAdLoader() {
    var interstitialAd: InterstitialAd? = null
    var eventLoader: InterstitialAdEventLoader? = null
    private lateinit var activity: Activity
    var logTag = "loadInterstitial___Ms"
    /**
     * Reports a lost bid to the ad network.
     *
     * @param binddingData The winning bid.
     */
    override fun onBiddingFail(binddingData: BinddingData?) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["winPrice"] = getBidPrice(binddingData)
        params["lossReason"] = 10001
        params["adnId"] = 2
        interstitialAd?.sendLossNotification(params)
    }

    override fun load(context: Context, loadAd: LoadAd) {
        // Throws ClassCastException when context is not an Activity, since the event loader is
        // built with an Activity.
        activity = context as Activity
        this.loadAd = loadAd
        // Requests a single ad sized to the full screen width and height in pixels, with the skip
        // button shown.
        val build = MsAdSlot.Builder()
            .setPid(loadAd.codeId ?: "")
            .setFetchCount(1)
            .setWidth(AdUtils.getScreenWidthPx(context))
            .setHeight(context.resources.displayMetrics.heightPixels)
            .setIsHideSkipBtn(false)
            .build()
        eventLoader = InterstitialAdEventLoader(
            activity,
            build, MeishuInterstitialListener(this, loadAd)
        )
        eventLoader?.loadAd()
    }

    /**
     * Reports a won bid to the ad network.
     *
     * @param binddingData The expected cost.
     * @param refuseData The highest losing bid.
     */
    override fun onBiddingWin(binddingData: BinddingData?, refuseData: BinddingData?) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["expectCostPrice"] = getBidPrice(binddingData)
        params["highestLossPrice"] = getBidPrice(refuseData)
        interstitialAd?.sendWinNotification(params)
    }

    override fun destroy() {
        eventLoader?.destroy()
        eventLoader = null
        // Dropping interstitialAd makes isReady return false and show do nothing until a new ad
        // is set.
        interstitialAd = null
    }

    override fun show() {
        // Shows on showActivity(), not on the Activity kept from load.
        interstitialAd?.showAd(showActivity())
    }

    override fun isReady(): Boolean {
        return interstitialAd != null
    }

    companion object {
        @JvmStatic
        fun getLogTag(ad: InterstitialMsLoader) = ad.logTag
    }
}
