/*
 * Loads a banner through VlionBannerAd and reports bid results, mapping each bid's source to the
 * SDK's bidder sources. show places the banner in viewGroup. load attaches a VlionBannerAdListener
 * built with this loader and the request. tag and loadCallback are internal, so other code in the
 * module can read them directly.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import cn.vlion.ad.inland.base.adapter.VlionBidderSource
import cn.vlion.ad.inland.base.adapter.VlionLossReason
import cn.vlion.ad.inland.core.banner.VlionBannerAd
import cn.vlion.ad.inland.core.config.VlionSlotConfig
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

class TopOnBannerAd(mLoadCallBack: (Pair<Boolean, BaseAdLoader>?) -> Unit) : BaseAdLoader() {
    private var bannerAd: VlionBannerAd? = null
    private var activity: Activity? = null
    internal var tag = "loadBanner___Vlion"

    internal var loadCallback: ((Pair<Boolean, BaseAdLoader>?) -> Unit)? = mLoadCallBack

    /**
     * Maps the source code of a bid's ad to a bidder source. TYPE_CSJ and TYPE_CSJ_GroMore share
     * one source, and any unlisted or null code falls to OtherReason.
     */
    private fun toBidderSource(data: BinddingData): VlionBidderSource {
        return when (data.mAdLoad?.adSource?.code) {
            SdkEnum.TYPE_CSJ.code, SdkEnum.TYPE_CSJ_GroMore.code -> VlionBidderSource.ChuanShanJia
            SdkEnum.TYPE_GDT.code -> VlionBidderSource.YouLiangHui
            SdkEnum.TYPE_BD.code -> VlionBidderSource.BaiDu
            SdkEnum.TYPE_KS.code -> VlionBidderSource.KuaiShou
            SdkEnum.TYPE_SigMob.code -> VlionBidderSource.Sigmob
            else -> VlionBidderSource.OtherReason
        }
    }

    override fun load(context: Context, loadAd: LoadAd) {
        this.activity = context as Activity
        setLoadAd(loadAd)
        val vlionSlotConfig = VlionSlotConfig.Builder()
            .setSlotID(loadAd.codeId)
            .setTolerateTime(5f)//收到广告超时时间
            .setImageScale(1)
            .build()
        bannerAd = VlionBannerAd(activity, vlionSlotConfig).apply {
            setVlionBannerListener(VlionBannerAdListener(this@TopOnBannerAd, loadAd))
        }
        bannerAd?.loadAd()
    }

    override fun onBiddingWin(data: BinddingData, dataOld: BinddingData) {
        // A win reports the runner-up's value and source.
        bannerAd?.notifyWinPrice(getValue(dataOld), toBidderSource(dataOld))
    }

    override fun onBiddingFail(data: BinddingData) {
        // A loss reports the winning value and source, always with OtherReason as the reason.
        bannerAd?.notifyWinPriceFailure(getValue(data), toBidderSource(data), VlionLossReason.OtherReason)
    }

    override fun destroy() {
        // Releases the banner and clears the reference, so isReady then returns false.
        bannerAd?.destroy()
        bannerAd = null
    }

    override fun isReady(): Boolean {
        AdUtils.logWarning("${tag}___isReady=${bannerAd?.isAdValid}", getLoadAd())
        // Ready only when the banner exists and reports itself valid.
        return bannerAd != null && bannerAd?.isAdValid == true
    }

    override fun show() {
        viewGroup?.apply {
            // Clearing viewGroup first leaves just the banner in it. With no viewGroup, nothing is
            // shown.
            removeAllViews()
            addView(bannerAd)
        }
    }

    fun getBannerAd() = bannerAd

    fun getTag() = tag

    fun getLoadCallback() = loadCallback
}
