/*
 * Loads Meishu recycler feed ads through a RecyclerMixAdEventLoader whose listener receives this
 * loader. It reports once through loadCallback, after every returned ad has produced an entry in
 * items. Bidding wins and losses are sent to every ad held in adList, and destroy releases both
 * the loader and that list. isReady returns true regardless of load state.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair

import com.meishu.sdk.core.ad.MsAdSlot
import com.meishu.sdk.core.ad.recycler.RecyclerAdData
import com.meishu.sdk.core.ad.recycler.RecyclerMixAdEventLoader
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

class MeishuFeedAdLoader(
        mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit
): BaseAdLoader() {

    /**美数Feed加载器**/
    private var adLoader: RecyclerMixAdEventLoader? = null
    var adList: MutableList<RecyclerAdData>? = null

    val loadCallback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = mLoadCallBack

    val logPrefix = "loadFeedAd___Ms"

    private lateinit var activity: Activity

    override fun isReady(): Boolean =  true

    override fun load(context: Context, loadAd: LoadAd) = loadFeedAd(context, loadAd)

    /***加载美数Feed广告***/
    fun loadFeedAd(context: Context, loadAd: LoadAd) {
        activity = context as Activity
        this.loadAd = loadAd

        val adSlot = MsAdSlot.Builder()
                .setPid(loadAd.codeId ?: "") // 该槽位在美数联盟平台的ID
                .setFetchCount(loadAd.loadCount?.toInt() ?: 1) // 一次拉取个数
                .setWidth(((loadAd.width?.toInt() ?: 370) * context.getDisplayMetrics2().density + 0.5f).toInt())
                .setHeight(((loadAd.height?.toInt() ?: 0) * context.getDisplayMetrics2().density + 0.5f).toInt())
                .setIsVideoAutoPlay(true)
                .build()

        adLoader = RecyclerMixAdEventLoader(context, adSlot, MeishuFeedAdListener(this, loadAd, context))
        adLoader?.loadAd()
    }

    override fun onBiddingFail(binddingData: BinddingData) {
        val data = HashMap<String, Any>()
        data["winPrice"] = getBidPrice(binddingData) // 竞胜者价格
        data["lossReason"] = 10001 // 竞败原因代码
        data["adnId"] = 2
        // If adList is null or empty, no loss notice is sent.
        adList?.forEach {
            it.sendLossNotification(data)
        }
    }

    // 所有条目回调到齐后，剔除渲染失败的条目并回调加载结果
    fun handleLoadResult(list: List<*>?) {
        if (list != null) {
            // This acts only once items has as many entries as the returned list; for a list of 3,
            // the first two calls do nothing.
            if (items.size == list.size) {
                // Entries with no view are dropped. With 3 entries of which 1 has no view, success
                // is reported with 2 items; if all lack a view, error 30004 and failure are
                // reported instead.
                items.removeAll { it.view == null }
                if (!items.isNullOrEmpty()) {
                    loadCallback?.invoke(Pair.create(true, this))
                } else {
                    adError = AdError(
                            ErrorCodeEnum.get(30004)?.code.toString(),
                            "onNativeAdReceived___${ErrorCodeEnum.get(30004)?.content}"
                    )
                    AdUtils.logWarning("${logPrefix}___onNativeAdReceived__暂无广告填充", loadAd)
                    loadCallback?.invoke(Pair.create(false, this))
                }
            }
        }
    }

    override fun onBiddingWin(binddingData2: BinddingData, binddingData1: BinddingData) {
        val data = HashMap<String, Any>()
        data["expectCostPrice"] = getBidPrice(binddingData2)
        data["highestLossPrice"] = getBidPrice(binddingData1) // 竞败者的广告eCPM
        adList?.forEach {
            it.sendWinNotification(data)
        }
    }

    override fun show() {

    }

    /**
     * After destroy, adList is null, so later bidding notices send nothing.
     */
    override fun destroy() {
        adLoader?.destroy()
        adLoader = null
        adList?.clear()
        adList = null
    }

    companion object {
        @JvmStatic
        fun handleLoadResult(ad: MeishuFeedAdLoader, list: List<*>?) = ad.handleLoadResult(list)

        @JvmStatic
        fun getLogPrefix(ad: MeishuFeedAdLoader) = ad.logPrefix

        @JvmStatic
        fun getAdList(ad: MeishuFeedAdLoader) = ad.adList
    }
}
