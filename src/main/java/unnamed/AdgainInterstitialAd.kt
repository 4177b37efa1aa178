/*
 * Wraps an Adgain interstitial behind the BaseAdLoader contract. load builds an AdRequest from the
 * code id and creates an InterstitialAd whose events go to an AdgainInterstitialListener, which is
 * given this loader and the LoadAd. show, both bidding notifications and isReady all act on the
 * interstitialAd field, so before load or after destroy they do nothing or return false. callback
 * holds the constructor's lambda, and the companion exposes the ad and the log tag.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.adgain.sdk.api.AdRequest
import com.adgain.sdk.api.InterstitialAd
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * Adgain插屏广告处理器
 *
 */
class AdgainInterstitialAd(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {

    internal var interstitialAd: InterstitialAd? = null
    private var activity: Activity? = null
    var callback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = null
    internal var tag = "loadInterstitial___Adgain"

    companion object {
        fun getInterstitialAd(ad: AdgainInterstitialAd) = ad.interstitialAd
        fun getTag(ad: AdgainInterstitialAd) = ad.tag
    }

    init {
        callback = mLoadCallBack
    }

    override fun load(context: Context, loadAd: LoadAd) {
        setLoadAd(loadAd)
        // setLoadAd has already run, so loadAd is stored even when this cast throws for a context
        // that is not an Activity.
        activity = context as Activity
        //请求信息
        val adRequest = AdRequest.Builder().setCodeId(loadAd.codeId).build()
        //创建广告容器
        interstitialAd = InterstitialAd(adRequest, AdgainInterstitialListener(this, loadAd))
        //加载广告
        interstitialAd?.loadAd()
    }

    override fun destroy() {
        interstitialAd?.destroyAd()
        interstitialAd = null
    }

    /**
     * In this class, show() shows the ad. Freeing it is done in destroy().
     */
    override fun show() {
        interstitialAd?.showAd(showActivity)
    }

    /**
     * The win report sends this ad's own bid as expectCostPrice and the other bid from browser as
     * highestLossPrice.
     */
    override fun onBiddingWin(bidding: BinddingData, browser: BinddingData) {
        val params = hashMapOf<String, Any>()
        params["expectCostPrice"] = getBidPrice(bidding)
        params["highestLossPrice"] = getBidPrice(browser)
        params["thirdMediation"] = "Tosin_AD"
        interstitialAd?.sendWinNotification(params)
    }

    override fun onBiddingFail(browser: BinddingData) {
        val params = hashMapOf<String, Any>()
        // On a loss, winPrice is the price of the bid that beat this one.
        params["winPrice"] = getBidPrice(browser)
        params["thirdMediation"] = "Tosin_AD"
        interstitialAd?.sendLossNotification(params)
    }

    override fun isReady(): Boolean {
        // Before load this logs isReady=null, and isReady then returns false.
        AdUtils.logWarning("${tag}___isReady=${interstitialAd?.isReady}", loadAd)
        return interstitialAd?.isReady == true && interstitialAd != null
    }

}
