/*
 * Loads a reward video through UBiXAdManager and hands every SDK event to RewardVideoListener3,
 * together with this object and its load. The bidding hooks tell the SDK the price it beat when it
 * wins, or the winner's price and platform when it loses. show() and destroy() act on the manager
 * kept by load().
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.util.Pair
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd
import com.ubix.ssp.open.UBiXAdLossInfo
import com.ubix.ssp.open.manager.UBiXAdManager
import com.ubix.ssp.open.video.UBiXRewardVideoManager

/** UBiX reward video: RewardVideoListener3 reports the load and the play events; show() shows it. */
class UbixRewardVideoAd(mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    val loadCallback: ((Pair<Boolean, BaseAdLoader>) -> Unit)? = mLoadCallBack
    val logTag = "loadRewardVideo___UBiX"
    var rewardVideoManager: UBiXRewardVideoManager? = null

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        rewardVideoManager = UBiXAdManager.createRewardVideoAd().apply {
            // The cast requires an Activity context, so any other Context makes it throw
            // ClassCastException.
            loadRewardVideoAd(context as Activity, loadAd.codeId, RewardVideoListener3(this@UbixRewardVideoAd, loadAd))
            // Loading starts only after the slot and the listener have been passed in the call
            // above.
            loadAd()
        }
    }

    override fun onBiddingWin(winLoad: BinddingData, lossLoad: BinddingData) {
        // On a win, the SDK receives the losing bid's price.
        rewardVideoManager?.winNotice(getBidPrice(lossLoad))
    }

    /** Loss reason 103 with the winner's price and platform, as the UBiX feed sends it. */
    override fun onBiddingFail(winLoad: BinddingData) {
        rewardVideoManager?.lossNotice(UBiXAdLossInfo().apply {
            lossReason = "103"
            winPrice = getBidPrice(winLoad)
            // A bid with no source code, or with one not listed here, is reported as "other".
            winPlatform = when (winLoad.mAdLoad?.adSource?.code) {
                SdkEnum.TYPE_CSJ.code -> "chuanshanjia"
                SdkEnum.TYPE_CSJ_GroMore.code -> "gromore"
                SdkEnum.TYPE_GDT.code -> "youlianghui"
                SdkEnum.TYPE_BD.code -> "baiqingteng"
                SdkEnum.TYPE_KS.code -> "kuaishou"
                SdkEnum.TYPE_TianXuanDK.code -> "UBiX"
                else -> "other"
            }
        })
    }

    /**
     * Logs the SDK's ready flag on every call, and a missing manager counts as not ready.
     */
    override fun isReady(): Boolean {
        AdUtils.logWarning("${logTag}___isReady=${rewardVideoManager?.isReady}", loadAd)
        return rewardVideoManager?.isReady == true
    }

    /**
     * Needs activity to be set; if it is null, nothing is shown.
     */
    override fun show() {
        activity?.let { rewardVideoManager?.showRewardVideoAd(it) }
    }

    /**
     * Destroys the SDK manager and drops it, so isReady() is false afterwards.
     */
    override fun destroy() {
        rewardVideoManager?.destroy()
        rewardVideoManager = null
    }
}
