/*
 * Loads an interstitial express ad through PtgAdSdk and serves it as a BaseAdLoader. load stores
 * the context and LoadAd, then passes this loader to an ExpressInteractionAdapter. The ad field is
 * not assigned in this class. Bidding notices, readiness, show and destroy all act on ad through
 * safe calls, so each does nothing while it is null.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd
import com.tuoxin.adsdk.lib.PtgAdSdk
import com.tuoxin.adsdk.lib.interf.PtgInteractionAd
import com.tuoxin.adsdk.lib.model.AdBidLossReason
import com.tuoxin.adsdk.lib.model.AdSlot

class InteractionAdLoader constructor(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) :
    BaseAdLoader() {
    var ad: PtgInteractionAd? = null
    private var context: Context? = null
    var callback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = null
    var tag: String? = null

    init {
        this.callback = mLoadCallBack
        this.tag = "loadInterstitial___MiPai"
    }

    /**
     * Reports the loss with a loss code and the winning network's id and price.
     */
    override fun onBiddingFail(data: BinddingData) {
        val adBidLossReason = AdBidLossReason()
        // Loss code 1001 means the winning load's source is MiPai itself. Any other source, or a
        // null one, gives 1002.
        if (data.getMAdLoad()?.getAdSource()?.code == SdkEnum.TYPE_MiPaiSDK.code) {
            adBidLossReason.lossCode = "1001"
        } else {
            adBidLossReason.lossCode = "1002"
        }
        // Maps the winner's source to a network id. Both CSJ codes share 101, and unknown or null
        // sources give -1.
        when (data.getMAdLoad()?.getAdSource()?.code) {
            SdkEnum.TYPE_CSJ.code, SdkEnum.TYPE_CSJ_GroMore.code -> {
                adBidLossReason.winAdnId = "101"
            }
            SdkEnum.TYPE_GDT.code -> {
                adBidLossReason.winAdnId = "102"
            }
            SdkEnum.TYPE_BD.code -> {
                adBidLossReason.winAdnId = "103"
            }
            SdkEnum.TYPE_KS.code -> {
                adBidLossReason.winAdnId = "104"
            }
            SdkEnum.TYPE_SigMob.code -> {
                adBidLossReason.winAdnId = "110"
            }
            else -> {
                adBidLossReason.winAdnId = "-1"
            }
        }
        adBidLossReason.winPrice = getBidPrice(data)
        ad?.notifyBidLoss(adBidLossReason)
    }

    override fun load(
        context: Context,
        loadAd: LoadAd
    ) {
        this.context = context
        // Stored before loading starts, so isReady's logging has it.
        this.loadAd = loadAd
        val mAdSlot = AdSlot.Builder()
            .setPtgSlotId(loadAd.getCodeId())
            .build()
        PtgAdSdk.get().loadInteractionExpressAd(
            context,
            mAdSlot,
            ExpressInteractionAdapter(this, loadAd)
        )
    }

    override fun onBiddingWin(data: BinddingData, data1: BinddingData) {
        // Passes the bid prices of the two BinddingData values in that order.
        ad?.notifyBidWin(getBidPrice(data), getBidPrice(data1))
    }

    override fun destroy() {
        ad?.destroy()
        // Clearing the reference makes isReady return false and turns later bidding and show calls
        // into no-ops.
        ad = null
    }

    override fun isReady(): Boolean {
        AdUtils.logWarning("${tag}___isReady=${ad?.isReady}", loadAd)
        // Elvis binds tighter than &&, so this is false whenever ad is null or not ready.
        return ad?.isReady ?: false && ad != null
    }

    override fun show() {
        // Nothing is shown while the inherited activity is null.
        activity?.let {
            ad?.showInteractionAd(it)
        }
    }

    companion object {
        @JvmStatic
        fun getTag(ad: InteractionAdLoader) = ad.tag
    }
}
