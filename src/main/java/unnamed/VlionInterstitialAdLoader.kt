/*
 * Wraps a Vlion interstitial as a BaseAdLoader. load needs an Activity context; it configures a
 * slot for the code id, attaches InterstitialAdListener3 and starts loading. Bidding results go to
 * Vlion's notify methods, with a price from getBidPrice and a VlionBidderSource mapped from the
 * other network's SdkEnum code. isReady reports isAdValid, show displays the ad on showActivity,
 * and destroy releases it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import cn.vlion.ad.inland.base.adapter.VlionBidderSource
import cn.vlion.ad.inland.base.adapter.VlionLossReason
import cn.vlion.ad.inland.core.config.VlionSlotConfig
import cn.vlion.ad.inland.core.interstitial.VlionInterstitialAd
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * Vlion - 插屏
 */
class VlionInterstitialAdLoader(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    internal var interstitialAd: VlionInterstitialAd? = null
    private var activity:Activity? = null
    val loadCallback: (Pair<Boolean, BaseAdLoader>) -> Unit = mLoadCallBack
    var logTag = "loadInterstitial___Vlion"

    override fun load(context: Context, loadAd: LoadAd) {
        // The cast throws ClassCastException unless the context is an Activity.
        this.activity = context as Activity
        this.loadAd = loadAd

        interstitialAd = VlionInterstitialAd(
            this.activity,
            VlionSlotConfig.Builder()
                .setSlotID(loadAd.codeId)
                .setSize(1080f, 1920f)
                .setTolerateTime(5f)
                .setImageScale(1)
                .build()
        )

        interstitialAd?.let { it.setVlionInterstitialListener(InterstitialAdListener3(this, loadAd)) }
        interstitialAd?.loadAd()
    }

    override fun onBiddingWin(winData: BinddingData, lossData: BinddingData) {
        // Vlion receives the price and source of the competing bid in lossData.
        interstitialAd?.notifyWinPrice(getBidPrice(lossData), getBidderSource(lossData))
    }

    override fun onBiddingFail(binddingData: BinddingData) {
        // Every loss is reported with OtherReason, along with the winning bid's price and mapped
        // source.
        interstitialAd?.notifyWinPriceFailure(getBidPrice(binddingData), getBidderSource(binddingData), VlionLossReason.OtherReason)
    }

    override fun destroy() {
        interstitialAd?.destroy()
        interstitialAd = null
    }

    /**
     * CSJ and CSJ GroMore both map to ChuanShanJia; a null or unlisted code maps to OtherReason.
     */
    private fun getBidderSource(binddingData: BinddingData): VlionBidderSource? {
        return when (binddingData.mAdLoad?.adSource?.code) {
            SdkEnum.TYPE_CSJ.code, SdkEnum.TYPE_CSJ_GroMore.code -> {
                VlionBidderSource.ChuanShanJia
            }
            SdkEnum.TYPE_GDT.code -> {
                VlionBidderSource.YouLiangHui
            }
            SdkEnum.TYPE_BD.code -> {
                VlionBidderSource.BaiDu
            }
            SdkEnum.TYPE_KS.code -> {
                VlionBidderSource.KuaiShou
            }
            SdkEnum.TYPE_SigMob.code -> {
                VlionBidderSource.Sigmob
            }
            else -> {
                return VlionBidderSource.OtherReason
            }
        }
    }

    override fun isReady(): Boolean {
        AdUtils.logWarning("${logTag}___isReady=${interstitialAd?.isAdValid}", loadAd)
        // Elvis binds tighter than &&, so this is true only when the ad exists and isAdValid is
        // true.
        return interstitialAd?.isAdValid ?: false && (interstitialAd != null)
    }

    override fun show() {
        // Shows on showActivity, which can differ from the Activity passed to load.
        interstitialAd?.showAd(showActivity)
    }

    /**
     * Static accessors so that Java code can read the tag and the ad.
     */
    companion object {
        @JvmStatic
        fun getLogTag(ad: VlionInterstitialAdLoader) = ad.logTag

        @JvmStatic
        fun getInterstitialAd(ad: VlionInterstitialAdLoader) = ad.interstitialAd
    }
}
