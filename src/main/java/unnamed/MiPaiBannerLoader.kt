/*
 * Loads a Tuoxin banner express ad for the MiPai source via PtgAdSdk, passing a
 * MiPaiBannerListener that holds this loader. On show, it places bannerAd's express view into
 * viewGroup. Bidding results are forwarded to bannerAd, so they are dropped before bannerAd is set
 * or after destroy.
 */
package unnamed

import android.content.Context
import android.util.Pair

import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd
import com.tuoxin.adsdk.lib.PtgAdSdk
import com.tuoxin.adsdk.lib.interf.PtgNativeExpressAd
import com.tuoxin.adsdk.lib.model.AdBidLossReason
import com.tuoxin.adsdk.lib.model.AdSlot

class MiPaiBannerLoader(
        mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit
): BaseAdLoader() {

    /**Banner广告**/
    var bannerAd: PtgNativeExpressAd? = null

    private var context: Context? = null

    val loadCallback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = mLoadCallBack

    val logPrefix = "loadBanner___MiPai"

    override fun onBiddingFail(binddingData: BinddingData) {
        val bidLossReason = AdBidLossReason()
        // The loss code depends on whether the bidding data's ad source is MiPai itself: "1001" if
        // so, "1002" otherwise.
        if (binddingData.mAdLoad?.adSource?.code == SdkEnum.TYPE_MiPaiSDK.code) {
            bidLossReason.setLossCode("1001")
        } else {
            bidLossReason.setLossCode("1002")
        }

        val adSource = binddingData.mAdLoad?.adSource
        // The same ad source is mapped to a winner id: both CSJ codes give "101", GDT "102", BD
        // "103", KS "104", SigMob "110", and any other or null source "-1".
        if (adSource?.code == SdkEnum.TYPE_CSJ.code
                || adSource?.code == SdkEnum.TYPE_CSJ_GroMore.code) { // CSJ
            bidLossReason.setWinAdnId("101")
        } else if (adSource?.code == SdkEnum.TYPE_GDT.code) { // GDT
            bidLossReason.setWinAdnId("102")
        } else if (adSource?.code == SdkEnum.TYPE_BD.code) { // BD
            bidLossReason.setWinAdnId("103")
        } else if (adSource?.code == SdkEnum.TYPE_KS.code) { // KS
            bidLossReason.setWinAdnId("104")
        } else if (adSource?.code == SdkEnum.TYPE_SigMob.code) { // SIG
            bidLossReason.setWinAdnId("110")
        } else { // 未加入
            bidLossReason.setWinAdnId("-1")
        }
        bidLossReason.setWinPrice(getBidPrice(binddingData))

        bannerAd?.notifyBidLoss(bidLossReason)
    }

    override fun load(context: Context, loadAd: LoadAd) = loadExpressAd(context, loadAd)

    fun loadExpressAd(context: Context, loadAd: LoadAd) {
        this.context = context
        this.loadAd = loadAd

        val adSlot = AdSlot.Builder().setPtgSlotId(loadAd.codeId).build()
        PtgAdSdk.get().loadBannerExpressAd(context, adSlot, MiPaiBannerListener(this, loadAd))
    }

    override fun onBiddingWin(binddingData2: BinddingData, binddingData1: BinddingData) {
        bannerAd?.notifyBidWin(getBidPrice(binddingData2), getBidPrice(binddingData1))
    }

    override fun show() {
        viewGroup?.apply {
            val bannerAdView = bannerAd?.expressAdView
            // Clearing the container first leaves the banner as its only child when show runs more
            // than once.
            removeAllViews()
            addView(bannerAdView)
        }
    }

    override fun isReady(): Boolean {
        AdUtils.logWarning("${logPrefix}___isReady=${bannerAd?.isReady}", loadAd)
        // This is parsed as (isReady ?: false) && non-null, so a null bannerAd yields false.
        return bannerAd?.isReady ?: false && bannerAd != null
    }

    override fun destroy() {
        bannerAd?.destroy()
        bannerAd = null
    }
}
