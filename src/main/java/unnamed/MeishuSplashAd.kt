/*
 * Loads and shows a Meishu splash ad as a BaseAdLoader. load builds a screen-sized slot for one ad
 * and starts a SplashAdEventLoader whose SplashLoadCallback3 holds this object. splashAd is not
 * assigned in the instance methods, and the companion's static accessors read and write splashAd,
 * tag and loadCallback for a given instance. Bid notices, isReady and show act only on splashAd,
 * and destroy releases the loader and clears it.
 */
package unnamed

import android.content.Context
import com.meishu.sdk.core.ad.MsAdSlot
import com.meishu.sdk.core.ad.splash.ISplashAd
import com.meishu.sdk.core.ad.splash.SplashAdEventLoader
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

class MeishuSplashAd(
    val loadCallback: MarkerInterface) :
    BaseAdLoader() {


    private var eventLoader: SplashAdEventLoader? = null
    var splashAd: ISplashAd? = null
    private var context: Context? = null
    var tag: String = "loadSplash___Ms"

    override fun load(context: Context, loadAd: LoadAd) = loadAd7(context, loadAd)

    fun loadAd7(mContext: Context, item: LoadAd) {
        context = mContext
        this.loadAd = item
        // 跳过按钮是否隐藏
        val hideSkip = false
        // The slot asks for one ad, sized to the screen width and the full display height in
        // pixels, and a null codeId becomes an empty pid.
        val adSlot = MsAdSlot.Builder()
            .setPid(item.codeId ?: "")
            .setFetchCount(1)
            .setWidth(AdUtils.getScreenWidthPx(mContext))
            .setHeight(mContext.resources.displayMetrics.heightPixels)
            .setIsHideSkipBtn(hideSkip)
            .build()
        // Until splashAd is set, bid notices do nothing and isReady returns false.
        eventLoader = SplashAdEventLoader(mContext, adSlot, SplashLoadCallback3(this), 5000)
        eventLoader?.loadAd()
    }

    override fun onBiddingWin(item: BinddingData, adSource: BinddingData) {
        splashAd?.run {
            // The win notice sends this item's bid price as the expected cost and the adSource's
            // price as the highest losing price.
            val map = hashMapOf<String, Any>(
                "expectCostPrice" to getBidPrice(item),//竞胜时所出的价格
                "highestLossPrice" to getBidPrice(adSource))
            sendWinNotification(map)
        }
    }

    override fun onBiddingFail(item: BinddingData) {
        splashAd?.run {
            // The loss notice sends the winning item's price with lossReason 10001 and adnId 2 as
            // fixed values.
            val map = hashMapOf<String, Any>("winPrice" to getBidPrice(item),
                "lossReason" to 10001,
                "adnId" to 2)
            sendLossNotification(map)
        }
    }

    /**
     * 是否有广告
     */
    override fun isReady(): Boolean {
        return splashAd != null
    }

    override fun show() {
        // show does nothing until BaseAdLoader's viewGroup has been set.
        if (viewGroup != null) {
            splashAd?.showAd(viewGroup!!)
        }
    }


    /**
     * splashAd is cleared too, so isReady returns false after destroy.
     */
    override fun destroy() {
        eventLoader?.destroy()
        eventLoader = null
        splashAd = null
    }

    companion object {
        @JvmStatic
        fun setSplashAd(ad: MeishuSplashAd, splashAd: ISplashAd?) {
            ad.splashAd = splashAd
        }

        @JvmStatic
        fun getTAG(ad: MeishuSplashAd) = ad.tag

        @JvmStatic
        fun getTag(ad: MeishuSplashAd) = ad.tag

        @JvmStatic
        fun getSplashAd(ad: MeishuSplashAd) = ad.splashAd

        @JvmStatic
        fun getLoadCallback(ad: MeishuSplashAd) = ad.loadCallback
    }
}
