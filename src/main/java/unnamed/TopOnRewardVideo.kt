/*
 * Wraps an ATRewardVideoAd. load() creates it, registers RewardVideoAdListener2 with this object,
 * and starts loading. The companion's notifyWin and notifyLose convert our bid prices to USD
 * before passing them to the ad's ADX handler, and TopOnFeedAd reuses both.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDKUtils
import com.anythink.core.basead.adx.api.IATAdxHandler
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/** TopOn reward video: RewardVideoAdListener2 reports the load and the play events; show() shows it. */
class TopOnRewardVideo(private val mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    private var rewardVideoAd: ATRewardVideoAd? = null
    private val logTag = "loadRewardVideo___TopOn"

    /**
     * These public getters let code holding this object, such as its listener, read the private
     * fields.
     */
    fun getLogTag() = logTag
    fun getRewardVideoAd() = rewardVideoAd
    fun getLoadCallback(): ((Pair<Boolean, BaseAdLoader>) -> Unit)? = mLoadCallBack

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        // The listener is registered inside apply before load() is called, so it is in place when
        // loading starts.
        rewardVideoAd = ATRewardVideoAd(context, loadAd.codeId).apply {
            setAdListener(RewardVideoAdListener2(this@TopOnRewardVideo, loadAd))
            load()
        }
    }

    /**
     * The notice goes to the info of the top ad in the SDK's current status. When no ad exists, no
     * notice is sent.
     */
    override fun onBiddingWin(myBid: BinddingData, highestLossBid: BinddingData) {
        notifyWin(rewardVideoAd?.checkAdStatus()?.atTopAdInfo, highestLossBid)
    }

    override fun onBiddingFail(lossBid: BinddingData) {
        notifyLose(rewardVideoAd?.checkAdStatus()?.atTopAdInfo, lossBid)
    }

    /**
     * Logs the SDK's ready state on every call, and a missing ad counts as not ready.
     */
    override fun isReady(): Boolean {
        AdUtils.logWarning("${logTag}___isReady=${rewardVideoAd?.isAdReady}", loadAd)
        return rewardVideoAd?.isAdReady == true
    }

    /**
     * Needs activity to be set; if it is null, nothing is shown.
     */
    override fun show() {
        activity?.let { rewardVideoAd?.show(it) }
    }

    /**
     * Only drops the reference, after which bidding notices and show() do nothing.
     */
    override fun destroy() {
        rewardVideoAd = null
    }

    companion object {
        /** A price of ours (CNY) in the USD TopOn bids in, when its rate is known. */
        private fun toUsd(bid: BinddingData): Number {
            val price = getBidPrice(bid)
            val rate = ATSDKUtils.getUsdChangeToRmbRate()
            // Divides by the SDK's USD-to-RMB rate, so a price of 700 at a rate of 7.0 gives
            // 100.0. A rate of zero or less leaves the price unconverted.
            return if (rate > 0.0) price / rate else price
        }

        /** The win notice, as the TopOn splash sends it: the highest losing bid and its network. */
        internal fun notifyWin(info: ATAdInfo?, highestLossBid: BinddingData) {
            // A null info or ADX handler means nothing is sent. The map carries the converted
            // second price and the losing network's name.
            info?.adxHandler?.notifyWin(hashMapOf<String, Any>("second_price" to toUsd(highestLossBid),
                "bidding_name" to (highestLossBid.mAdLoad?.adSource?.name ?: "")))
        }

        /**
         * The loss reason is always LOSS_TO_NORMAL, sent with the winner's converted price and
         * network name.
         */
        internal fun notifyLose(info: ATAdInfo?, winBid: BinddingData) {
            info?.adxHandler?.notifyLose(IATAdxHandler.LOSS_REASON.LOSS_TO_NORMAL, toUsd(winBid),
                hashMapOf<String, Any>("bidding_name" to (winBid.mAdLoad?.adSource?.name ?: "")))
        }
    }
}
