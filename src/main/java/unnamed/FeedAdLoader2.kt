/*
 * Loads template feed ads through the ad SDK, reports once every ad has answered its render, and
 * passes bidding results back to each ad. FeedLoadCallback receives this loader and can fill
 * expressAds, items and priceBase. handleAdReceived then runs onRendered with the batch size, and
 * the bidding methods go through every stored response.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.ExpressResponse
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 百度模板信息流: the load callback runs once every ad has rendered (success or failure), with the
 * rendered views in items; the price is the sum of the ads' eCPM levels (priceBase).
 */
class FeedAdLoader2(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    var loadTag = "loadFeedAd___BD"
    val callback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = mLoadCallBack
    val expressAds: MutableList<ExpressResponse?> = mutableListOf()
    var priceBase = 0
    private var reported = false

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        // Resets the price sum and the once-only guard so a new load starts from zero.
        priceBase = 0
        reported = false
        BaiduNativeManager(context, loadAd.codeId).loadExpressAd(FeedLoadCallback(this, loadAd))
    }

    private fun onRendered(count: Int) {
        // Waits for one item per ad and runs at most once per load. Null views are dropped, price
        // takes priceBase, and an empty result sets error 30004 and reports false.
        if (reported || items.size < count) return
        reported = true
        items.removeAll { it.view == null }
        price = priceBase
        if (items.isEmpty()) {
            adError = AdError(ErrorCodeEnum.get(30004)?.code.toString(), "onRenderFail___" + ErrorCodeEnum.get(30004)?.content)
        }
        callback?.invoke(Pair.create(items.isNotEmpty(), this))
    }

    override fun show() {}

    override fun onBiddingWin(winData: BinddingData?, lossData: BinddingData?) {
        // winData is converted before each biddingSuccess call, and null entries are skipped by
        // the safe call.
        expressAds.forEach { it?.biddingSuccess(baiduWinInfo(winData), null) }
    }

    override fun onBiddingFail(winData: BinddingData?) {
        expressAds.forEach { it?.biddingFail(baiduLossInfo(winData), BidFailCallback(this)) }
    }

    override fun isReady(): Boolean = items.isNotEmpty()

    override fun destroy() {
        expressAds.clear()
    }

    companion object {
        @JvmStatic
        fun getLoadTag(loader: FeedAdLoader2): String = loader.loadTag

        @JvmStatic
        fun getExpressAds(loader: FeedAdLoader2): MutableList<ExpressResponse?> = loader.expressAds

        @JvmStatic
        fun handleAdReceived(loader: FeedAdLoader2, ads: List<*>) = loader.onRendered(ads.size)
    }
}
