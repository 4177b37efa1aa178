/*
 * Wraps a PtgAdSdk reward video ad as a BaseAdLoader. load builds a slot from the LoadAd's code
 * id, user id and a reward callback JSON, then asks the SDK to load with a RewardVideoAdCallback2
 * bound to this object and the item. mPtgRewardVideoAd is only cleared here and is never assigned.
 * Bid win and loss notices, isReady, show and destroy all act on it once it is set.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd
import com.tuoxin.adsdk.lib.PtgAdSdk
import com.tuoxin.adsdk.lib.interf.PtgRewardVideoAd
import com.tuoxin.adsdk.lib.model.AdBidLossReason
import com.tuoxin.adsdk.lib.model.AdSlot

class MiPaiRewardVideoAd(mLoadCallBack: (Pair<Boolean, BaseAdLoader>?) -> Unit) :
    BaseAdLoader() {
    private var mContext: Context? = null
    val logTag = "loadRewardVideo___MiPai"
    val loadCallback = mLoadCallBack

    var mPtgRewardVideoAd: PtgRewardVideoAd? = null

    override fun load(context: Context, loadAd: LoadAd) = loadAd(context, loadAd)

    fun loadAd(mContext: Context, item: LoadAd) {
        this.mContext = mContext
        this.loadAd = item

        // The media extra is the JSON from buildRewardCallbackJson for this context.
        val adSlot = AdSlot.Builder()
            .setPtgSlotId(item.codeId)
            .setUserID(item.userId)
            .setMediaExtra(buildRewardCallbackJson(mContext))
            .build()
        PtgAdSdk.get()
            .loadRewardVideoAd(mContext, adSlot, RewardVideoAdCallback2(this,item))
    }

    override fun onBiddingWin(item: BinddingData, adSource: BinddingData) {
        // The win notice passes this item's bid price first and the adSource's price second.
        mPtgRewardVideoAd?.notifyBidWin(getBidPrice(item), getBidPrice(adSource))
    }

    override fun onBiddingFail(item: BinddingData) {
        val lossReason = AdBidLossReason()
        // lossCode is 1001 when the winning source is also the MiPai SDK, and 1002 otherwise.
        if (item.mAdLoad?.adSource?.code == SdkEnum.TYPE_MiPaiSDK.code) {
            lossReason.lossCode = "1001"
        } else {
            lossReason.lossCode = "1002"
        }
        val adType = item.mAdLoad?.adSource?.code
        // The winner's source code picks winAdnId: CSJ and CSJ GroMore give 101, GDT 102, BD 103,
        // KS 104, SigMob 110, and any other or null code gives -1. For example, a KS winner yields
        // winAdnId 104.
        when {
            adType == SdkEnum.TYPE_CSJ.code || adType == SdkEnum.TYPE_CSJ_GroMore.code -> {
                lossReason.winAdnId = "101"
            }
            adType == SdkEnum.TYPE_GDT.code -> {
                lossReason.winAdnId = "102"
            }
            adType == SdkEnum.TYPE_BD.code -> {
                lossReason.winAdnId = "103"
            }
            adType == SdkEnum.TYPE_KS.code -> {
                lossReason.winAdnId = "104"
            }
            adType == SdkEnum.TYPE_SigMob.code -> {
                lossReason.winAdnId = "110"
            }
            else -> {
                lossReason.winAdnId = "-1"
            }
        }
        lossReason.winPrice = getBidPrice(item)
        mPtgRewardVideoAd?.notifyBidLoss(lossReason)
    }

    override fun isReady(): Boolean {
        AdUtils.logWarning("${logTag}___isReady=${mPtgRewardVideoAd?.isReady}", loadAd)
        // Elvis binds tighter than &&, so this is true only when the ad exists and its isReady is
        // true.
        return mPtgRewardVideoAd?.isReady ?: false && mPtgRewardVideoAd != null
    }

    override fun show() {
        // show is skipped while BaseAdLoader's activity is null.
        val currentActivity = activity
        if (currentActivity != null) {
            mPtgRewardVideoAd?.showRewardVideoAd(currentActivity)
        }
    }

    override fun destroy() {
        mPtgRewardVideoAd?.destroy()
        mPtgRewardVideoAd = null
    }

    companion object {
        @JvmStatic
        fun getLogTag(ad: MiPaiRewardVideoAd) = ad.logTag
    }
}
