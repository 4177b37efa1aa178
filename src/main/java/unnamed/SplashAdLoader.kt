/*
 * Loads and shows a CSJ or GroMore splash through the BaseAdLoader contract. load requests a
 * splash sized to the screen and passes this loader and the LoadAd to SplashLoadCallback2 for the
 * result. show attaches a SplashAdListener and shows the stored ad in viewGroup. The bidding
 * notices do nothing, and isReady is true once splashAd is set.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 穿山甲 / GroMore 开屏。CSJ has no bid notices: its price is the position's floor.
 */
class SplashAdLoader(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    var splashAd: CSJSplashAd? = null
    val callback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = mLoadCallBack
    var loadTag = "loadSplash___Csj"

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        if (loadAd.adSource?.code == SdkEnum.TYPE_CSJ_GroMore.code) {
            // A GroMore source changes only the log tag; the request is built the same way.
            loadTag = "loadSplash_gromore"
        }
        // Width and height are divided by density to give the screen size in dp. For example, 1080
        // px at density 3.0 gives 360.
        val metrics = context.resources.displayMetrics
        val adSlot = AdSlot.Builder()
            .setCodeId(loadAd.codeId)
            .setExpressViewAcceptedSize(metrics.widthPixels / metrics.density, metrics.heightPixels / metrics.density)
            .build()
        TTAdSdk.getAdManager().createAdNative(context).loadSplashAd(adSlot, SplashLoadCallback2(this, loadAd), 3500)
    }

    override fun show() {
        val ad = splashAd ?: return
        // The listener is set at show time, just before the view is shown. With no viewGroup,
        // nothing is shown.
        ad.setSplashAdListener(SplashAdListener(this))
        viewGroup?.let { ad.showSplashView(it) }
    }

    override fun onBiddingWin(winData: BinddingData?, lossData: BinddingData?) {}

    override fun onBiddingFail(winData: BinddingData?) {}

    override fun isReady(): Boolean = splashAd != null

    override fun destroy() {
        splashAd = null
    }

    companion object {
        @JvmStatic
        fun getLoadTag(loader: SplashAdLoader): String = loader.loadTag
    }
}
