/*
 * Loads one Kuaishou interstitial for a position, keeps the first ad returned, sets its eCPM as
 * the price and reports success. show() attaches KsInteractionListener and shows the ad over the
 * show activity, or over the loader's activity when none is set. It does nothing until an ad has
 * loaded. The bid notices go to the kept ad, and destroy() drops it.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsVideoPlayConfig
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 快手插屏: the price is the ad's eCPM.
 */
class KsInterstitialLoader(private val mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    private var interstitialAd: KsInterstitialAd? = null
    private var logTag = "loadInterstitial___KS"

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        val (manager, posId) = ksLoadManager(loadAd, logTag, mLoadCallBack)?.let { it.first to it.second } ?: return
        manager.loadInterstitialAd(KsScene.Builder(posId).build(), object : KsLoadManager.InterstitialAdListener {
            override fun onError(code: Int, msg: String?) = ksLoadFailed(loadAd, logTag, code, msg, mLoadCallBack)

            override fun onInterstitialAdLoad(ads: MutableList<KsInterstitialAd>?) {
                // Only the first ad is used; an empty or null list is reported as a failed load
                // with code 30004.
                val ad = ads?.firstOrNull() ?: return ksLoadFailed(loadAd, logTag, 30004, "no ad", mLoadCallBack)
                interstitialAd = ad
                setEcpm(ad.ecpm)
                AdUtils.logWarning("${logTag}___onInterstitialAdLoad___cpm=${ad.ecpm}", loadAd)
                mLoadCallBack(Pair.create(true, this@KsInterstitialLoader))
            }
        })
    }

    override fun show() {
        val ad = interstitialAd ?: return
        // showActivity is preferred over activity; with neither set, the call returns without
        // showing.
        val host = showActivity ?: activity ?: return
        ad.setAdInteractionListener(KsInteractionListener(this))
        // showLandscape(false) keeps the interstitial in portrait whatever the host's orientation.
        ad.showInterstitialAd(host, KsVideoPlayConfig.Builder().showLandscape(false).build())
    }

    override fun onBiddingWin(winData: BinddingData?, lossData: BinddingData?) {
        // Both prices are converted to Long before they reach the SDK.
        interstitialAd?.setBidEcpm(getBidPrice(winData).toLong(), getBidPrice(lossData).toLong())
    }

    override fun onBiddingFail(winData: BinddingData?) {
        interstitialAd?.reportAdExposureFailed(2, ksLossReason(winData))
    }

    override fun isReady(): Boolean = interstitialAd != null

    override fun destroy() {
        interstitialAd = null
    }

    companion object {
        @JvmStatic
        fun getLogTag(loader: KsInterstitialLoader): String = loader.logTag
    }
}
