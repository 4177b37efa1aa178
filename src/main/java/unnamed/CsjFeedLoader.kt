/*
 * Loads several template feed ads through the ad SDK and reports once all of them have answered
 * their render, with the rendered views collected in items. load picks the listener by ad source:
 * the TYPE_CSJ_GroMore source goes through loadFeedAd, and every other source goes through
 * loadNativeExpressAd. bindExpressRender and bindExpressInteraction attach per-ad forwarders for
 * the two kinds of ad. onAdsLoaded and onFeedAdsLoaded run onRendered with the number of ads in
 * the batch. The SDK ad objects stay in feedAds and pendingAds until destroy releases them.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 穿山甲模板信息流 / GroMore 信息流: the load callback runs once every ad has rendered (success or
 * failure), with the rendered views in items.
 */
class CsjFeedLoader(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    var tag = "loadFeedAd___Csj"
    val loadCallback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = mLoadCallBack
    val pendingAds: MutableList<TTFeedAd> = mutableListOf()
    private val feedAds: MutableList<TTNativeExpressAd> = mutableListOf()
    /**
     * Guards onRendered so the callback runs at most once per load; load resets it.
     */
    private var reported = false

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        this.activity = context as? Activity
        reported = false
        val adSlot = AdSlot.Builder()
            .setCodeId(loadAd.codeId)
            .setAdCount(loadAd.loadCount ?: 1)
            .setExpressViewAcceptedSize((loadAd.width ?: 0).toFloat(), (loadAd.height ?: 0).toFloat())
            .build()
        val adNative = TTAdSdk.getAdManager().createAdNative(context)
        if (loadAd.adSource?.code == SdkEnum.TYPE_CSJ_GroMore.code) {
            tag = "loadFeedAd_gromore"
            adNative.loadFeedAd(adSlot, GroMoreFeedListener(this, loadAd))
        } else {
            adNative.loadNativeExpressAd(adSlot, CsjNativeExpressListener(this, loadAd))
        }
    }

    /** The rendered items of the current load. */
    fun cachedAds(): MutableList<com.tosin.sdk.loadAd.model.NativeAdView> = items

    fun bindExpressRender(ad: TTFeedAd) {
        ad.setExpressRenderListener(CsjExpressRenderListener(this, ad))
        // activity is null when load was given a context that is not an Activity.
        ad.setDislikeCallback(activity, RenderDislikeListener(ad, this))
    }

    fun bindExpressInteraction(ad: TTNativeExpressAd) {
        ad.setExpressInteractionListener(CsjExpressInteractionListener(this, ad))
        ad.setDislikeCallback(activity, ExpressDislikeListener(ad, this))
    }

    /** Once there is one item for each ad, keeps the rendered ones and reports the load. */
    private fun onRendered(count: Int) {
        // Returns until items holds at least count entries. For example, with 3 ads the first two
        // calls return and the third proceeds; any later call stops on reported.
        if (reported || items.size < count) return
        reported = true
        // Failed renders leave entries with a null view, and these are dropped. So 3 entries with
        // one null give a success carrying 2 items, and all null give a failure with code 30004.
        items.removeAll { it.view == null }
        if (items.isEmpty()) {
            adError = AdError(ErrorCodeEnum.get(30004)?.code.toString(), "onRenderFail___" + ErrorCodeEnum.get(30004)?.content)
            loadCallback?.invoke(Pair.create(false, this))
        } else {
            loadCallback?.invoke(Pair.create(true, this))
        }
    }

    override fun show() {}

    override fun onBiddingWin(winData: BinddingData?, lossData: BinddingData?) {}

    override fun onBiddingFail(winData: BinddingData?) {}

    override fun isReady(): Boolean = items.isNotEmpty()

    /**
     * Releases every SDK ad held from the last load and empties both lists; items is not touched
     * here.
     */
    override fun destroy() {
        feedAds.forEach { it.destroy() }
        pendingAds.forEach { it.destroy() }
        feedAds.clear()
        pendingAds.clear()
    }

    companion object {
        @JvmStatic
        fun getTag(loader: CsjFeedLoader): String = loader.tag

        @JvmStatic
        fun getFeedAds(loader: CsjFeedLoader): MutableList<TTNativeExpressAd> = loader.feedAds

        @JvmStatic
        fun getPendingAds(loader: CsjFeedLoader): MutableList<TTFeedAd> = loader.pendingAds

        @JvmStatic
        fun onAdsLoaded(loader: CsjFeedLoader, ads: List<TTNativeExpressAd>) = loader.onRendered(ads.size)

        @JvmStatic
        fun onFeedAdsLoaded(loader: CsjFeedLoader, ads: List<TTFeedAd>) = loader.onRendered(ads.size)
    }
}
