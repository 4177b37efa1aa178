/*
 * Loads draw video ads through the ad SDK and reports once every ad has answered its render,
 * keeping only the rendered views in items. The TYPE_CSJ_GroMore source uses loadFeedAd and
 * renders each TTFeedAd with FeedRenderListener. Any other source uses loadNativeExpressAd with
 * FeedInteractionListener and FeedVideoListener. The listeners receive this loader and can drive
 * the companion's isAllRendered and setAllRendered pair, or the express pair, which calls
 * onAllRendered once. fail and noFill are the single path for reporting a failure.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 穿山甲 / GroMore Draw 视频流: the load callback runs once every ad has rendered, with the
 * rendered views in items.
 */
class FeedAdLoader(private val mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    private var tag = "loadDrawAd___Csj"
    private val feedAds: MutableList<TTFeedAd> = mutableListOf()
    private val expressAds: MutableList<TTNativeExpressAd> = mutableListOf()
    /**
     * Each flag lets its setter run onAllRendered only the first time it is set to true.
     */
    private var allRendered = false
    private var allExpressRendered = false

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        this.activity = context as? Activity
        val adSlot = AdSlot.Builder()
            .setCodeId(loadAd.codeId)
            .setAdCount(loadAd.loadCount ?: 1)
            .setExpressViewAcceptedSize((loadAd.width ?: 0).toFloat(), (loadAd.height ?: 0).toFloat())
            .build()
        val adNative = TTAdSdk.getAdManager().createAdNative(context)
        if (loadAd.adSource?.code == SdkEnum.TYPE_CSJ_GroMore.code) {
            tag = "loadDrawAd_gromore"
            adNative.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
                override fun onError(code: Int, message: String?) = fail(code.toString(), message)

                override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
                    AdUtils.logWarning("${tag}___onFeedAdLoad___adCount=${ads?.size}", loadAd)
                    // Both lists are cleared first, so items and feedAds hold only this batch and
                    // their sizes can be compared in isAllRendered.
                    feedAds.clear()
                    items.clear()
                    ads?.let { feedAds.addAll(it) }
                    // return noFill() returns Unit, which ends the callback once the failure is
                    // reported.
                    if (feedAds.isEmpty()) return noFill()
                    feedAds.forEach {
                        // Each ad gets its own listener, holding the loader and the ad, before
                        // render starts, so its result lands on this loader.
                        it.setExpressRenderListener(FeedRenderListener(this@FeedAdLoader, it))
                        it.render()
                    }
                }
            })
        } else {
            adNative.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String?) = fail(code.toString(), message)

                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                    AdUtils.logWarning("${tag}___onNativeExpressAdLoad___adCount=${ads?.size}", loadAd)
                    expressAds.clear()
                    items.clear()
                    ads?.let { expressAds.addAll(it) }
                    if (expressAds.isEmpty()) return noFill()
                    expressAds.forEach {
                        it.setExpressInteractionListener(FeedInteractionListener(this@FeedAdLoader, it))
                        it.setVideoAdListener(FeedVideoListener(this@FeedAdLoader))
                        it.render()
                    }
                }
            })
        }
    }

    /**
     * Logs the error, stores the AdError the caller sees, and reports failure with this loader.
     */
    private fun fail(code: String, message: String?) {
        AdUtils.logWarning("${tag}___onError___code=$code,message=$message", loadAd)
        adError = AdError(code, message)
        mLoadCallBack(Pair.create(false, this))
    }

    /**
     * Uses error code 30004 from ErrorCodeEnum, with its text prefixed by onDrawloadFail___.
     */
    private fun noFill() = fail(ErrorCodeEnum.get(30004)?.code.toString(), "onDrawloadFail___" + ErrorCodeEnum.get(30004)?.content)

    /** Reports the load once, keeping only the rendered items. */
    private fun onAllRendered() {
        // Entries with a null view are dropped. With 3 ads of which one has no view, 2 items are
        // reported as a success; with none left, noFill reports a failure.
        items.removeAll { it.view == null }
        if (items.isEmpty()) {
            noFill()
        } else {
            mLoadCallBack(Pair.create(true, this))
        }
    }

    override fun show() {}

    override fun onBiddingWin(winData: BinddingData?, lossData: BinddingData?) {}

    override fun onBiddingFail(winData: BinddingData?) {}

    override fun isReady(): Boolean = items.isNotEmpty()

    /**
     * Releases both kinds of SDK ad and empties their lists; items stays as it is.
     */
    override fun destroy() {
        feedAds.forEach { it.destroy() }
        expressAds.forEach { it.destroy() }
        feedAds.clear()
        expressAds.clear()
    }

    companion object {
        @JvmStatic
        fun getTag(loader: FeedAdLoader): String = loader.tag

        @JvmStatic
        fun getLogTag(loader: FeedAdLoader): String = loader.tag

        /** True once every GroMore ad has answered its render. */
        @JvmStatic
        fun isAllRendered(loader: FeedAdLoader): Boolean = loader.allRendered || loader.items.size >= loader.feedAds.size

        @JvmStatic
        fun setAllRendered(loader: FeedAdLoader, value: Boolean) {
            // Only the first true passes; a later true or any false does nothing, so the load is
            // never reported twice this way.
            if (value && !loader.allRendered) {
                loader.allRendered = true
                loader.onAllRendered()
            }
        }

        /** True once every express ad has answered its render. */
        @JvmStatic
        fun isAllExpressRendered(loader: FeedAdLoader): Boolean =
            loader.allExpressRendered || loader.items.size >= loader.expressAds.size

        @JvmStatic
        fun setAllExpressRendered(loader: FeedAdLoader, value: Boolean) {
            // Applies the same once-only guard to the express path.
            if (value && !loader.allExpressRendered) {
                loader.allExpressRendered = true
                loader.onAllRendered()
            }
        }
    }
}
