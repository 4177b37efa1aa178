/*
 * Loads UBiX native express feed ads for bidding and reports the outcome through loadCallback.
 * loadFeed stores the Activity and LoadAd, creates an express manager, requests ads with a
 * UbixNativeExpressListener and then starts loading. The static companion helpers give access to
 * onAdsLoaded, tag and adList. After bidding, every ad in adList gets a win or loss notice, and
 * destroy releases the ads and drops the manager.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.tosin.sdk.datasource.bean.ErrorCodeEnum
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd
import com.tosin.sdk.loadAd.model.NativeAdView
import com.ubix.ssp.open.AdSize
import com.ubix.ssp.open.UBiXAdLossInfo
import com.ubix.ssp.open.manager.UBiXAdManager
import com.ubix.ssp.open.nativee.express.NativeExpressAd
import com.ubix.ssp.open.nativee.express.UBiXNativeExpressManager

class UbixFeedAdLoader(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {

    val loadCallback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = mLoadCallBack
    private var activity13: Activity? = null
    internal val tag = "loadFeed___UBiX"
    internal val adList = mutableListOf<NativeExpressAd?>()
    private var expressManager: UBiXNativeExpressManager? = null

    override fun load(context: Context, loadAd: LoadAd) = loadFeed(context, loadAd)

    fun loadFeed(context: Context, loadAd: LoadAd) {
        // The context must be an Activity, because any other Context makes this cast throw
        // ClassCastException.
        this.activity13 = context as Activity
        this.loadAd = loadAd

        //创建
        expressManager = UBiXAdManager.createNativeExpressAd()

        // 创建一个AdSize对象用于设置广告尺寸
        val adSize = AdSize(
            if ((loadAd.width ?: 0) >= 0) loadAd.width ?: 0 else -1,
            if ((loadAd.width ?: 0) >= 0) loadAd.height ?: 0 else -2,
        )

        //请求信息流广告
        expressManager?.loadNativeExpressAd(activity13, loadAd.codeId, adSize, UbixNativeExpressListener(this, loadAd))

        //加载广告
        expressManager?.loadAd()
    }

    override fun isReady(): Boolean {
        return true
    }

    /**
     * Sends every loaded ad the same loss notice with fixed reason "103" and the winner's price; the
     * winner's source code maps to a platform name, and unknown sources map to "other".
     */
    override fun onBiddingFail(winLoad: BinddingData) {
        val adloss = UBiXAdLossInfo().apply {
            lossReason = "103"
            winPrice = getBidPrice(winLoad)
            winPlatform = when (winLoad.mAdLoad?.adSource?.code) {
                SdkEnum.TYPE_CSJ.code -> {
                    "chuanshanjia"
                }
                SdkEnum.TYPE_CSJ_GroMore.code -> {
                    "gromore"
                }
                SdkEnum.TYPE_GDT.code -> {
                    "youlianghui"
                }
                SdkEnum.TYPE_BD.code -> {
                    "baiqingteng"
                }
                SdkEnum.TYPE_KS.code -> {
                    "kuaishou"
                }
                SdkEnum.TYPE_TianXuanDK.code -> {
                    "UBiX"
                }
                else -> {
                    "other"
                }
            }
        }
        adList.forEach {
            it?.lossNotice(adloss)
        }
    }

    /**
     * Each ad is told it won, and the price passed to it is getBidPrice of the losing bid.
     */
    override fun onBiddingWin(winLoad: BinddingData, lossLoad: BinddingData) {
        adList.forEach {
            it?.winNotice(getBidPrice(lossLoad))
        }
    }

    /**
     * Acts only when items has as many entries as ads, and a null ads list never passes this
     * check. For example, with 3 ads it returns silently until there are 3 items. It then removes
     * the items whose view is null. If 2 remain, success is reported; if none remain, failure is
     * reported with error 30004.
     */
    private fun onAdsLoaded(ads: List<Any?>?) {
        if (items.size == ads?.size) {
            // 移除不可用的广告
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().view == null) {
                    iterator.remove()
                }
            }

            if (items.isNotEmpty()) {
                loadCallback?.invoke(Pair.create(true, this))
            } else {
                setAdError(AdError("${ErrorCodeEnum[30004]?.code}", "onNativeAdReceived___${ErrorCodeEnum[30004]?.content}"))
                AdUtils.logWarning(this.tag + "___onNativeAdReceived__" + "暂无广告填充", loadAd)
                loadCallback?.invoke(Pair.create(false, this))
            }
        }
    }

    override fun show() {

    }

    /**
     * Every entry must be non-null here, because !! throws on a null one. Afterwards adList is
     * empty, so later bidding notices reach no ad.
     */
    override fun destroy() {
        adList.forEach {
            it!!.destroy()
        }
        adList.clear()
        expressManager = null
    }

    companion object {
        @JvmStatic
        fun onAdsLoaded(ad: UbixFeedAdLoader, ads: List<Any?>?) = ad.onAdsLoaded(ads)

        @JvmStatic
        fun getTag(ad: UbixFeedAdLoader) = ad.tag

        @JvmStatic
        fun getAdList(ad: UbixFeedAdLoader) = ad.adList
    }
}
