/*
 * Loads Kuaishou draw ads for a position and reports them as one result: each ad's draw view goes
 * into items with its own eCPM, and the loader's price is the sum of all the eCPMs. drawAds keeps
 * the SDK objects so the bid win and loss notices reach every one of them. destroy() clears only
 * that list and leaves items as they are.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.kwad.sdk.api.KsDrawAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd
import com.tosin.sdk.loadAd.model.NativeAdView

/**
 * 快手 Draw 视频流: each loaded ad's view and price go to items.
 */
class KsDrawAdLoader(private val mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    private val drawAds: MutableList<KsDrawAd> = mutableListOf()
    private var tag = "loadDrawAd___KS"

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        // Returns early when ksLoadManager has already reported the failure.
        val (manager, posId) = ksLoadManager(loadAd, tag, mLoadCallBack)?.let { it.first to it.second } ?: return
        // adNum asks for loadCount ads, or one when loadCount isn't set.
        manager.loadDrawAd(KsScene.Builder(posId).adNum(loadAd.loadCount ?: 1).build(), object : KsLoadManager.DrawAdListener {
            override fun onError(code: Int, msg: String?) = ksLoadFailed(loadAd, tag, code, msg, mLoadCallBack)

            override fun onDrawAdLoad(ads: MutableList<KsDrawAd>?) {
                AdUtils.logWarning("${tag}___onDrawAdLoad___adCount=${ads?.size}", loadAd)
                if (ads.isNullOrEmpty()) return ksLoadFailed(loadAd, tag, 30004, "no ad", mLoadCallBack)
                // Both lists are cleared first, so a second load replaces the earlier ads instead
                // of adding to them.
                drawAds.clear()
                drawAds.addAll(ads)
                items.clear()
                ads.forEach {
                    it.setAdInteractionListener(DrawAdInteractionListener(this@KsDrawAdLoader))
                    items.add(NativeAdView(it.getDrawView(context), it.ecpm))
                }
                // For example, eCPMs of 300 and 500 give a price of 800.
                price = ads.sumOf { it.ecpm }
                mLoadCallBack(Pair.create(true, this@KsDrawAdLoader))
            }
        })
    }

    override fun show() {}

    override fun onBiddingWin(winData: BinddingData?, lossData: BinddingData?) {
        // Every loaded ad gets the same win and loss prices.
        drawAds.forEach { it.setBidEcpm(getBidPrice(winData).toLong(), getBidPrice(lossData).toLong()) }
    }

    override fun onBiddingFail(winData: BinddingData?) {
        drawAds.forEach { it.reportAdExposureFailed(2, ksLossReason(winData)) }
    }

    override fun isReady(): Boolean = items.isNotEmpty()

    override fun destroy() {
        drawAds.clear()
    }

    companion object {
        @JvmStatic
        fun getTAG(loader: KsDrawAdLoader): String = loader.tag
    }
}
