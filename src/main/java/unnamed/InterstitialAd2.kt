/*
 * Adapts the SDK's SAAdInterstitial to BaseAdLoader. load creates the interstitial for the code id
 * on the given Activity, attaches InterstitialEventAdapter and starts loading, and that listener
 * reports the results. show uses the inherited activity, not the one stored at load, and does
 * nothing when it is null.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.selvavio.sa.api.SAAdInterstitial
import com.selvavio.sa.api.SAAdManager
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

class InterstitialAd2(mLoadCallBack: (result: Pair<Boolean, BaseAdLoader?>)-> Unit) : BaseAdLoader() {

    val loadCallBack: ((result: Pair<Boolean, BaseAdLoader?>)-> Unit)? = mLoadCallBack
    var logPrefix = "loadInterstitial___ZC"
    var interstitial:SAAdInterstitial?=null
    private var loadActivity:Activity?=null

    override fun load(context: Context, loadAd: LoadAd) = loadAd(context, loadAd)

    fun loadAd(context: Context, loadAd: LoadAd) {
        // Precondition: context must be an Activity, or the cast throws ClassCastException.
        loadActivity = context as Activity
        this.loadAd = loadAd
        interstitial=SAAdManager.createInterstitialAd(loadActivity,loadAd.codeId)
        interstitial?.setADListener(InterstitialEventAdapter(this,loadAd))
        interstitial?.load()
    }

    override fun destroy() {
        interstitial?.destroy()
        interstitial=null
    }

    override fun show() {
        activity?.let {
            interstitial?.show(it)
        }
    }

    override fun onBiddingWin(binddingData: BinddingData, binddingData1: BinddingData) {
        // On a win the SDK is given binddingData1's price, and on a loss the price from
        // binddingData.
        interstitial?.doBiding(true, getBidPrice(binddingData1))
    }

    override fun onBiddingFail(binddingData: BinddingData) {
        interstitial?.doBiding(false, getBidPrice(binddingData))
    }
    override fun isReady(): Boolean {
        // True once an interstitial exists, whether or not loading has finished, and false after
        // destroy.
        return interstitial!=null
    }

}
