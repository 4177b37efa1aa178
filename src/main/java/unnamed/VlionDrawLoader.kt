/*
 * Loads one draw ad with VlionNativeAd and reports through the constructor's callback once the ad
 * has either failed or rendered. The price arrives first, in onAdLoadSuccess, and is stored.
 * onAdRenderSuccess then appends the rendered view with that price to items and reports success,
 * so items gains one entry per rendered load. Bidding notices name the other side's network
 * through toBidderSource, and destroy() releases the SDK ad and empties items.
 */
package unnamed

import android.content.Context
import android.util.Pair
import android.view.View
import cn.vlion.ad.inland.base.adapter.VlionBidderSource
import cn.vlion.ad.inland.base.adapter.VlionLossReason
import cn.vlion.ad.inland.core.config.VlionAdError
import cn.vlion.ad.inland.core.config.VlionSlotConfig
import cn.vlion.ad.inland.core.natives.VlionNativeAd
import cn.vlion.ad.inland.core.natives.VlionNativeListener
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd
import com.tosin.sdk.loadAd.model.NativeAdView

/**
 * Vlion draw (full-screen video feed): the rendered view goes into items; the ad's events and
 * VideoAdListener's video events go to the app's draw listener.
 */
class VlionDrawLoader(private val loadCallback: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    private var nativeAd: VlionNativeAd? = null
    private val tag = "loadDraw___Vlion"

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        // A null width or height falls back to 1080 by 1920 before being converted to floats.
        val config = VlionSlotConfig.Builder()
            .setSlotID(loadAd.codeId)
            .setSize((loadAd.width ?: 1080).toFloat(), (loadAd.height ?: 1920).toFloat())
            .setTolerateTime(5f)
            .setImageScale(1)
            .build()
        // Both listeners are set inside apply before loadAd() at the end of the block, so they are
        // in place when loading starts.
        nativeAd = VlionNativeAd(context, config).apply {
            setVideoListener(VideoAdListener(this@VlionDrawLoader, loadAd))
            setVlionNativeListener(object : VlionNativeListener {
                override fun onAdLoadSuccess(ecpm: Double) {
                    // The price is stored but not reported, because the load only counts as done
                    // on render. toInt() truncates, so 8.6 becomes 8.
                    price = ecpm.toInt()
                    AdUtils.logWarning("${tag}___onAdLoadSuccess${if (DebugConfig.interstitialEnabled) "___cpm=${price}___" else ""}", loadAd)
                }

                override fun onAdLoadFailure(vlionAdError: VlionAdError?) {
                    AdUtils.logWarning("${tag}___onAdLoadFailure___code=${vlionAdError?.code},message=${vlionAdError?.desc}", loadAd)
                    // A null error gives the code "null".
                    adError = AdError(vlionAdError?.code.toString(), vlionAdError?.desc)
                    loadCallback(Pair.create(false, this@VlionDrawLoader))
                }

                override fun onAdRenderSuccess(view: View?) {
                    AdUtils.logWarning("${tag}___onAdRenderSuccess", loadAd)
                    // The view is stored as given, even when null, together with the price stored
                    // at load.
                    items.add(NativeAdView(view, price))
                    // This is the only place a successful load is reported.
                    loadCallback(Pair.create(true, this@VlionDrawLoader))
                }

                override fun onAdExposure() {
                    AdUtils.logWarning("${tag}___onAdExposure", loadAd)
                    // drawListener may be null, and then show and click are only logged.
                    drawListener?.onShow()
                }

                override fun onAdClick() {
                    AdUtils.logWarning("${tag}___onAdClick", loadAd)
                    drawListener?.onClick()
                }

                override fun onAdClose() {
                    AdUtils.logWarning("${tag}___onAdClose", loadAd)
                }
            })
            loadAd()
        }
    }

    /** The other bidder's network as Vlion names it, as the Vlion banner and interstitial map it. */
    private fun toBidderSource(data: BinddingData): VlionBidderSource = when (data.mAdLoad?.adSource?.code) {
        // The plain and GroMore sources map to the same value. Any unlisted or missing source maps
        // to OtherReason.
        SdkEnum.TYPE_CSJ.code, SdkEnum.TYPE_CSJ_GroMore.code -> VlionBidderSource.ChuanShanJia
        SdkEnum.TYPE_GDT.code -> VlionBidderSource.YouLiangHui
        SdkEnum.TYPE_BD.code -> VlionBidderSource.BaiDu
        SdkEnum.TYPE_KS.code -> VlionBidderSource.KuaiShou
        SdkEnum.TYPE_SigMob.code -> VlionBidderSource.Sigmob
        else -> VlionBidderSource.OtherReason
    }

    override fun onBiddingWin(data: BinddingData, dataOld: BinddingData) {
        // On a win, the SDK gets the losing bid's price and network.
        nativeAd?.notifyWinPrice(getBidPrice(dataOld), toBidderSource(dataOld))
    }

    override fun onBiddingFail(data: BinddingData) {
        // On a loss, the SDK gets the winner's price and network, with OtherReason as the loss
        // reason.
        nativeAd?.notifyWinPriceFailure(getBidPrice(data), toBidderSource(data), VlionLossReason.OtherReason)
    }

    /**
     * False before any ad was created and after destroy().
     */
    override fun isReady(): Boolean = nativeAd?.isAdValid == true

    /** The draw views are in items; the app shows them. */
    override fun show() {
    }

    /**
     * Clears items as well, so no rendered view of the released ad stays offered.
     */
    override fun destroy() {
        nativeAd?.destroy()
        nativeAd = null
        items.clear()
    }

    companion object {
        @JvmStatic
        fun getTag(ad: VlionDrawLoader) = ad.tag
    }
}
