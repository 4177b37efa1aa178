/*
 * Loads a template interstitial for one floor. LoadListener reports the fill, and the win and loss
 * notices go to the SDK as the maps built by baiduWinInfo and baiduLossInfo.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 百度插屏（模板）: the price is the ad's eCPM level.
 */
class BaiduInterstitialAd(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    var ad: ExpressInterstitialAd? = null
    var tag = "loadInterstitial___BD"
    val loadCallback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = mLoadCallBack

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        // The cast throws ClassCastException for a non-Activity context; AdLoadManager.request
        // catches it and counts the floor as not started.
        ad = ExpressInterstitialAd(context as Activity, loadAd.codeId)
        ad?.setLoadListener(LoadListener(this, loadAd))
        ad?.load()
    }

    override fun show() {
        ad?.show()
    }

    override fun onBiddingWin(winData: BinddingData?, lossData: BinddingData?) {
        ad?.biddingSuccess(baiduWinInfo(winData), BiddingSuccessCallback(this))
    }

    override fun onBiddingFail(winData: BinddingData?) {
        ad?.biddingFail(baiduLossInfo(winData), BiddingFailCallback2(this))
    }

    /**
     * Checks only that the ad object exists, so it is already true once load has begun, before any
     * fill.
     */
    override fun isReady(): Boolean = ad != null

    override fun destroy() {
        ad = null
    }
}
