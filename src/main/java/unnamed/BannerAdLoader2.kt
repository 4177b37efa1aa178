/*
 * Wraps a banner ad request behind BaseAdLoader. loadBanner builds a slot from the LoadAd's code
 * id and size, then starts a BannerAdEventLoader whose listener receives this loader and the
 * LoadAd. The resulting IBannerAd is stored through setBannerAd. isReady, show and both bidding
 * notifications act on that stored ad, so until it is set they do nothing and isReady is false.
 * destroy releases the event loader and drops the ad.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.meishu.sdk.core.ad.MsAdSlot
import com.meishu.sdk.core.ad.banner.BannerAdEventLoader
import com.meishu.sdk.core.ad.banner.IBannerAd
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

class BannerAdLoader2(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    /**
     * Public so code outside the class can report the load result as a Pair of the success flag
     * and this loader.
     */
    val loadCallback: (Pair<Boolean, BaseAdLoader>) -> Unit = mLoadCallBack
    private var bannerAd: IBannerAd? = null
    private var bannerLoader: BannerAdEventLoader? = null
    private var activity0: Activity? = null
    private var logTag = "loadBanner___Ms"

    /**
     * The event loader is destroyed before its reference is cleared. Afterwards isReady is false
     * and show does nothing until another load stores an ad.
     */
    override fun destroy() {
        bannerLoader?.destroy()
        bannerLoader = null
        bannerAd = null
    }

    public override fun isReady(): Boolean {
        return bannerAd != null
    }

    override fun onBiddingFail(binddingData: BinddingData) {
        val map = HashMap<String, Any?>()
        map["winPrice"] = getBidPrice(binddingData)
        // The loss reason 10001 and adnId 2 are fixed for every loss. Only the win price varies,
        // taken from getBidPrice on the given bid.
        map["lossReason"] = 10001
        map["adnId"] = 2

        bannerAd?.sendLossNotification(map)
    }

    /**
     * The first bid supplies the expected cost price and the second supplies the highest losing
     * price.
     */
    override fun onBiddingWin(binddingData: BinddingData, binddingData2: BinddingData) {
        val map = HashMap<String, Any?>().apply {
            this["expectCostPrice"] = getBidPrice(binddingData)
            this["highestLossPrice"] = getBidPrice(binddingData2)
        }
        bannerAd?.sendWinNotification(map)
    }

    override fun show() {
        viewGroup?.let { group ->
            group.removeAllViews()
            bannerAd?.showAd(group)
        }
    }

    override fun load(context: Context, loadAd: LoadAd) = loadBanner(context, loadAd)

    fun loadBanner(context: Context, loadAd: LoadAd) {
        // A non-Activity context throws ClassCastException here, before any request is made.
        activity0 = context as Activity
        this.loadAd = loadAd

        // A missing codeId becomes an empty pid, and a missing width or height becomes 0.
        val slot = MsAdSlot.Builder()
            .setPid(loadAd.codeId.orEmpty())
            .setAutoRender(true)
            .setWidth(loadAd.width ?: 0)
            .setHeight(loadAd.height ?: 0)
            .setCloseButtonVisible(true)
            .build()
        bannerLoader = BannerAdEventLoader(
            context as Activity,
            slot,
            BannerLoadListener(this, loadAd)
        )
        // The result arrives later through the listener, not as a return value.
        bannerLoader?.loadAd()
    }

    // 访问器
    fun getBannerAd(): IBannerAd? = bannerAd

    fun setBannerAd(value: IBannerAd?) { bannerAd = value }

    fun getLogTag() = logTag

    companion object {
        @JvmStatic
        fun getLogTag(ad: BannerAdLoader2) = ad.getLogTag()
    }
}
