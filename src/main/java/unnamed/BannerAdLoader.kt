/*
 * Loads a KS banner for one floor. ksLoadManager supplies the load manager and position id; when
 * it returns null, load returns without starting a request. On load, the ad's eCPM becomes the
 * price before success is reported, and a null ad is answered as a failure. show replaces the
 * container's children with the banner view. The win notice passes the winner's price and the
 * highest losing price through getBidPrice.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.kwad.sdk.api.KsBannerAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 快手 Banner: the price is the ad's eCPM.
 */
class BannerAdLoader(private val mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    private var bannerAd: KsBannerAd? = null
    private var loadTag = "loadBanner___KS"

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        val (manager, posId) = ksLoadManager(loadAd, loadTag, mLoadCallBack)?.let { it.first to it.second } ?: return
        manager.loadBannerAd(KsScene.Builder(posId).build(), object : KsLoadManager.BannerAdListener {
            override fun onError(code: Int, msg: String?) = ksLoadFailed(loadAd, loadTag, code, msg, mLoadCallBack)

            override fun onBannerAdLoad(ad: KsBannerAd?) {
                // A null ad is still answered, as failure 30004, so the manager does not wait for
                // its timeout.
                if (ad == null) return ksLoadFailed(loadAd, loadTag, 30004, "no ad", mLoadCallBack)
                bannerAd = ad
                // The price must be set before the callback, because the manager reads it when
                // ranking the bids.
                setEcpm(ad.ecpm)
                AdUtils.logWarning("${loadTag}___onBannerAdLoad___cpm=${ad.ecpm}", loadAd)
                mLoadCallBack(Pair.create(true, this@BannerAdLoader))
            }
        })
    }

    override fun show() {
        val ad = bannerAd ?: return
        val container = viewGroup ?: return
        ad.setBannerAdListener(BannerInteractionListener3(this))
        container.removeAllViews()
        // Uses activity when set, otherwise the container's own context.
        container.addView(ad.getBannerView(activity ?: container.context))
    }

    override fun onBiddingWin(winData: BinddingData?, lossData: BinddingData?) {
        // With winner 500 and highest loser 300, the SDK receives setBidEcpm(500, 300).
        bannerAd?.setBidEcpm(getBidPrice(winData).toLong(), getBidPrice(lossData).toLong())
    }

    override fun onBiddingFail(winData: BinddingData?) {
        bannerAd?.reportAdExposureFailed(2, ksLossReason(winData))
    }

    override fun isReady(): Boolean = bannerAd != null

    override fun destroy() {
        bannerAd = null
    }

    companion object {
        @JvmStatic
        fun getLoadTag(loader: BannerAdLoader): String = loader.loadTag
    }
}
