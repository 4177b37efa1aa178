/*
 * Loads a full-screen video ad through the ad SDK and shows it on request. load only starts the
 * request. FullScreenVideoListener receives this loader, so it can reach the callback through
 * getLoadCallback and store the ad with setFullScreenAd. isReady turns true only once an ad is
 * stored, and show attaches the interaction forwarder before displaying.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * 穿山甲 / GroMore 插屏（全屏视频）
 */
class CsjInterstitialAd(private val mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    private var fullScreenAd: TTFullScreenVideoAd? = null
    private var adTag = "loadInterstitial___Csj"

    fun getLoadCallback(): ((Pair<Boolean, BaseAdLoader>) -> Unit)? = mLoadCallBack

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        if (loadAd.adSource?.code == SdkEnum.TYPE_CSJ_GroMore.code) {
            adTag = "loadInterstitial_gromore"
        }
        val adSlot = AdSlot.Builder().setCodeId(loadAd.codeId).setOrientation(1).build()
        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(adSlot, FullScreenVideoListener(this, loadAd))
    }

    override fun show() {
        val ad = fullScreenAd ?: return
        ad.setFullScreenVideoAdInteractionListener(FullScreenInteractionListener(this))
        // showActivity is used when it is set; otherwise the activity held by the base loader is
        // used.
        ad.showFullScreenVideoAd(showActivity ?: activity)
    }

    override fun onBiddingWin(winData: BinddingData?, lossData: BinddingData?) {}

    override fun onBiddingFail(winData: BinddingData?) {}

    override fun isReady(): Boolean = fullScreenAd != null

    override fun destroy() {
        // Only drops the reference, which makes isReady false.
        fullScreenAd = null
    }

    companion object {
        @JvmStatic
        fun getAdTag(ad: CsjInterstitialAd): String = ad.adTag

        @JvmStatic
        fun getFullScreenAd(ad: CsjInterstitialAd): TTFullScreenVideoAd? = ad.fullScreenAd

        @JvmStatic
        fun setFullScreenAd(ad: CsjInterstitialAd, value: TTFullScreenVideoAd?) {
            ad.fullScreenAd = value
        }
    }
}
