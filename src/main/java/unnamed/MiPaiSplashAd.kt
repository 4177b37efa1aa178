/*
 * Loads a MiPai splash through the shared PtgAdSdk, giving SplashLoadCallback this adapter and the
 * request. show(), isReady() and the bid notices all act on the adapter's splashAd and do nothing
 * while it is null. Bid results go back to MiPai: a win carries two prices, and a loss carries a
 * reason naming the winner's source and price.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd
import com.tuoxin.adsdk.lib.PtgAdSdk
import com.tuoxin.adsdk.lib.interf.PtgSplashAd
import com.tuoxin.adsdk.lib.model.AdBidLossReason
import com.tuoxin.adsdk.lib.model.AdSlot

/**
 * MiPai (Ptg) splash adapter. SplashLoadCallback reports the load, SplashAdInteractionCallback the
 * show events; show() shows the ad in viewGroup.
 */
class MiPaiSplashAd(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    var splashAd: PtgSplashAd? = null
    val loadCallback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = mLoadCallBack
    val logPrefix = "loadSplash___MiPai"

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        // The slot is built from codeId alone.
        val adSlot = AdSlot.Builder().setPtgSlotId(loadAd.codeId).build()
        PtgAdSdk.get().loadSplashAd(context, adSlot, SplashLoadCallback(this, loadAd))
    }

    override fun onBiddingWin(data: BinddingData, data1: BinddingData) {
        // Both prices are taken from the two bid data objects through getBidPrice.
        splashAd?.notifyBidWin(getBidPrice(data), getBidPrice(data1))
    }

    /** Loss code 1001 when the winner is MiPai too, else 1002; the winner's adn id as its siblings send it. */
    override fun onBiddingFail(data: BinddingData) {
        val reason = AdBidLossReason()
        // A missing winner or source gives a null code, which leads to loss code 1002 and adn id
        // -1.
        val code = data.mAdLoad?.adSource?.code
        reason.lossCode = if (code == SdkEnum.TYPE_MiPaiSDK.code) "1001" else "1002"
        // For example, a GDT winner gives loss code 1002 and adn id 102; both CSJ codes share 101.
        reason.winAdnId = when (code) {
            SdkEnum.TYPE_CSJ.code, SdkEnum.TYPE_CSJ_GroMore.code -> "101"
            SdkEnum.TYPE_GDT.code -> "102"
            SdkEnum.TYPE_BD.code -> "103"
            SdkEnum.TYPE_KS.code -> "104"
            SdkEnum.TYPE_SigMob.code -> "110"
            else -> "-1"
        }
        reason.winPrice = getBidPrice(data)
        splashAd?.notifyBidLoss(reason)
    }

    override fun isReady(): Boolean {
        AdUtils.logWarning("${logPrefix}___isReady=${splashAd?.isReady}", loadAd)
        // False while no splash is held.
        return splashAd?.isReady == true
    }

    override fun show() {
        // Nothing is shown when viewGroup or splashAd is null.
        viewGroup?.let { splashAd?.showSplashAd(it) }
    }

    override fun destroy() {
        splashAd?.destroy()
        splashAd = null
    }

    companion object {
        @JvmStatic
        fun getTAG(ad: MiPaiSplashAd) = ad.logPrefix
    }
}
