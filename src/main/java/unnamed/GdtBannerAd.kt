/*
 * Wraps a GDT UnifiedBannerView as a BaseAdLoader. load builds the view with a GdtBannerListener
 * and starts loading. isReady reports the view's validity, show adds the view to viewGroup at full
 * screen width, and destroy releases it. Bidding results are sent to the view as win or loss maps,
 * with prices taken from getBidPrice. loadCallback holds the callback passed to the constructor.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.util.Pair
import android.widget.FrameLayout
import com.qq.e.ads.banner2.UnifiedBannerView
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 广点通 - Banner
 */
class GdtBannerAd(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    var bannerView: UnifiedBannerView? = null
    private var activity:Activity? = null
    val loadCallback: (Pair<Boolean, BaseAdLoader>) -> Unit = mLoadCallBack
    var logTag = "loadBanner___GDT"

    /**
     * Selects lossReason in onBiddingFail: true gives 1, while false or null gives 2.
     */
    var biddingLost: Boolean? = false
    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        // The cast throws ClassCastException unless the context is an Activity; show reads its
        // window manager to size the banner.
        this.activity = context as Activity

        bannerView = UnifiedBannerView(this.activity, loadAd.codeId, GdtBannerListener(this, loadAd))
        bannerView?.loadAD()
    }

    override fun onBiddingWin(winData: BinddingData, lossData: BinddingData) {
        val winMap  = HashMap<String, Any>()
        // The win map carries this ad's price and the highest competing price from lossData.
        winMap["expectCostPrice"] = getBidPrice(winData)
        winMap["highestLossPrice"] = getBidPrice(lossData)
        bannerView?.sendWinNotification(winMap)
    }

    override fun destroy() {
        bannerView?.destroy()
        // After destroy, isReady returns false and show does nothing until load runs again.
        bannerView = null
    }

    override fun onBiddingFail(binddingData: BinddingData) {
        val losseMap = HashMap<String, Any>()
        losseMap["winPrice"] = getBidPrice(binddingData)
        val isNoInventory = biddingLost ?: false
        if (isNoInventory) {
            losseMap.put("lossReason", 1)
        }else {
            losseMap.put("lossReason", 2)
        }

        // adnId is 2 for a GDT source with bindingType 1, 1 for any other GDT source, and 4 for
        // any other network.
        if (binddingData.mAdLoad?.adSource?.code == SdkEnum.TYPE_GDT.code) {
            val isBinddingGdt = binddingData.mAdLoad?.bindingType == 1
            if (isBinddingGdt) {
                losseMap["adnId"] = 2
            }else {
                losseMap["adnId"] = 1
            }
        }else {
            losseMap["adnId"] = 4
        }

        bannerView?.sendLossNotification(losseMap)
    }

    override fun isReady(): Boolean {
        AdUtils.logWarning("${logTag}___isReady=${bannerView?.isValid}", loadAd)
        // Elvis binds tighter than &&, so this is true only when the view exists and isValid is
        // true.
        return bannerView?.isValid ?: false && (bannerView != null)
    }

    override fun show() {
        // Nothing is added unless both the view and the target viewGroup exist.
        if (bannerView != null && viewGroup != null) {
            val point = Point()
            activity?.windowManager?.defaultDisplay?.getSize(point)
            val mExpressViewSize = point.x
            // The height keeps a 6.4:1 ratio; a width of 1080 gives 1080 / 6.4 = 168.75, which
            // rounds to 169.
            val mExpressViewHeight = Math.round((mExpressViewSize.toFloat()) / 6.4f)
            val params = FrameLayout.LayoutParams(mExpressViewSize, mExpressViewHeight)
            viewGroup!!.addView(bannerView, params)
        }
    }

    /**
     * Static accessors so that Java code can read the tag and view.
     */
    companion object {
        @JvmStatic
        fun getLogTag(ad: GdtBannerAd) = ad.logTag

        @JvmStatic
        fun getBannerView(ad: GdtBannerAd) = ad.bannerView
    }
}
