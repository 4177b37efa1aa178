/*
 * Loads Kuaishou template feed ads and renders each one, giving FeedAdRenderListener the ad, this
 * loader, the request and the whole list. onAdsReceived is the entry point that calls onRendered
 * with a list's size. onRendered reports only once items holds as many entries as there were ads,
 * and the reported flag keeps it to one callback per batch. feedAds keeps the SDK objects for the
 * bid notices.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.kwad.sdk.api.KsFeedAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 快手模板信息流: the load callback runs once every ad has rendered (success or failure), with the
 * rendered views and their prices in items.
 */
class KsFeedLoader(private val mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    private val feedAds: MutableList<KsFeedAd> = mutableListOf()
    private var tag = "loadFeedAd___KS"
    private var reported = false

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        val (manager, posId) = ksLoadManager(loadAd, tag, mLoadCallBack)?.let { it.first to it.second } ?: return
        manager.loadConfigFeedAd(KsScene.Builder(posId).adNum(loadAd.loadCount ?: 1).build(), object : KsLoadManager.FeedAdListener {
            override fun onError(code: Int, msg: String?) = ksLoadFailed(loadAd, tag, code, msg, mLoadCallBack)

            override fun onFeedAdLoad(ads: MutableList<KsFeedAd>?) {
                AdUtils.logWarning("${tag}___onFeedAdLoad___adCount=${ads?.size}", loadAd)
                if (ads.isNullOrEmpty()) return ksLoadFailed(loadAd, tag, 30004, "no ad", mLoadCallBack)
                feedAds.clear()
                feedAds.addAll(ads)
                items.clear()
                // Resetting reported lets this new batch report even after an earlier batch
                // already has.
                reported = false
                ads.forEach { it.render(context, FeedAdRenderListener(it, this@KsFeedLoader, loadAd, ads)) }
            }
        })
    }

    private fun onRendered(count: Int) {
        // Returns while renders are still outstanding, for example with 2 of 3 items in. Once
        // reported is set, a late render cannot report a second time.
        if (reported || items.size < count) return
        reported = true
        // Entries without a view are dropped before the price is summed.
        items.removeAll { it.view == null }
        // A missing ecpm counts as 0, so items of 300 and null give 300.
        price = items.sumOf { it.ecpm ?: 0 }
        if (items.isEmpty()) {
            adError = AdError(ErrorCodeEnum.get(30004)?.code.toString(), "onRenderFail___" + ErrorCodeEnum.get(30004)?.content)
        }
        // The result is success exactly when at least one view remains; otherwise adError was set
        // just above.
        mLoadCallBack(Pair.create(items.isNotEmpty(), this))
    }

    override fun show() {}

    override fun onBiddingWin(winData: BinddingData?, lossData: BinddingData?) {
        feedAds.forEach { it.setBidEcpm(getBidPrice(winData).toLong(), getBidPrice(lossData).toLong()) }
    }

    override fun onBiddingFail(winData: BinddingData?) {
        feedAds.forEach { it.reportAdExposureFailed(2, ksLossReason(winData)) }
    }

    override fun isReady(): Boolean = items.isNotEmpty()

    override fun destroy() {
        feedAds.clear()
    }

    companion object {
        @JvmStatic
        fun getTag(loader: KsFeedLoader): String = loader.tag

        @JvmStatic
        fun onAdsReceived(loader: KsFeedLoader, ads: List<*>) = loader.onRendered(ads.size)
    }
}
