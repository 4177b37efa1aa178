/*
 * Native express feed loader in which load only starts the request. InterstitialLoadListener
 * stores the returned ad via setNativeAd, and the listener chain renders it and fills items before
 * loadCallback. Bidding, readiness and destroy use the stored ad, so they do nothing until a load
 * answer has arrived.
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

/**
 * MiPai (Ptg) native express feed: InterstitialLoadListener renders the loaded ad and
 * TuoxinBannerInteractionListener puts its view into items before the load callback.
 */
class InterstitialAdLoader2(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    private var nativeAd: PtgNativeExpressAd? = null
    val loadCallback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = mLoadCallBack
    private val tag = "loadFeed___MiPai"

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        val adSlot = AdSlot.Builder().setPtgSlotId(loadAd.codeId).build()
        // The listener receives this loader and reaches its private tag and ad through the
        // companion accessors.
        PtgAdSdk.get().loadNativeExpressAd(context, adSlot, InterstitialLoadListener(this, loadAd))
    }

    override fun onBiddingWin(data: BinddingData, data1: BinddingData) {
        // The own price comes from data and the second price from data1.
        nativeAd?.notifyBidWin(getBidPrice(data), getBidPrice(data1))
    }

    /** Loss code 1001 when the winner is MiPai too, else 1002; the winner's adn id as its siblings send it. */
    override fun onBiddingFail(data: BinddingData) {
        val reason = AdBidLossReason()
        val code = data.mAdLoad?.adSource?.code
        // Worked case: a winner whose code equals SdkEnum.TYPE_GDT's code gives lossCode "1002"
        // and winAdnId "102"; a null source gives "1002" and "-1".
        reason.lossCode = if (code == SdkEnum.TYPE_MiPaiSDK.code) "1001" else "1002"
        reason.winAdnId = when (code) {
            SdkEnum.TYPE_CSJ.code, SdkEnum.TYPE_CSJ_GroMore.code -> "101"
            SdkEnum.TYPE_GDT.code -> "102"
            SdkEnum.TYPE_BD.code -> "103"
            SdkEnum.TYPE_KS.code -> "104"
            SdkEnum.TYPE_SigMob.code -> "110"
            else -> "-1"
        }
        // The win price comes from the winner's data.
        reason.winPrice = getBidPrice(data)
        nativeAd?.notifyBidLoss(reason)
    }

    override fun isReady(): Boolean = nativeAd?.isReady == true

    /** The feed views are in items; the app shows them. */
    override fun show() {
    }

    override fun destroy() {
        nativeAd?.destroy()
        nativeAd = null
        // items is cleared so no view from this load is handed out after destroy.
        items.clear()
    }

    companion object {
        @JvmStatic
        fun getTag(ad: InterstitialAdLoader2) = ad.tag

        @JvmStatic
        fun getNativeAd(ad: InterstitialAdLoader2) = ad.nativeAd

        @JvmStatic
        fun setNativeAd(ad: InterstitialAdLoader2, nativeAd: PtgNativeExpressAd?) {
            ad.nativeAd = nativeAd
        }
    }
}
