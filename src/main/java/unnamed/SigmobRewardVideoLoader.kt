/*
 * Loads and shows a Sigmob reward video through the BaseAdLoader contract. load builds a
 * WindRewardVideoAd for the code id and user id, hands its events to a WindRewardVideoAdapter, and
 * starts the load. getLoadCallback and the companion accessors expose the callback, tag and ad to
 * other classes. Bidding notices are sent as key maps priced in CNY, and destroy releases the ad
 * and clears it.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.sigmob.windad.WindAdBiddingLossReason
import com.sigmob.windad.rewardVideo.WindRewardAdRequest
import com.sigmob.windad.rewardVideo.WindRewardVideoAd
import com.tosin.sdk.datasource.bean.SdkEnum
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd

/** Sigmob reward video: WindRewardVideoAdapter reports the load and the play events; show() shows it. */
class SigmobRewardVideoLoader(private val loadCallback: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    private var rewardVideoAd: WindRewardVideoAd? = null
    private val logTag = "loadRewardVideo___Sigmob"

    fun getLoadCallback(): ((Pair<Boolean, BaseAdLoader>) -> Unit)? = loadCallback

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        // A missing user id is sent as an empty string.
        rewardVideoAd = WindRewardVideoAd(WindRewardAdRequest(loadAd.codeId, loadAd.userId ?: "", null)).apply {
            // The listener is attached before loadAd() is called, so every event from this load
            // reaches it.
            setWindRewardVideoAdListener(WindRewardVideoAdapter(this@SigmobRewardVideoLoader, loadAd))
            loadAd()
        }
    }

    override fun onBiddingWin(data: BinddingData, highestLoss: BinddingData) {
        // AUCTION_PRICE is this loader's winning price and HIGHEST_LOSS_PRICE is the price from
        // highestLoss; both come from getBidPrice.
        rewardVideoAd?.sendWinNotificationWithInfo(hashMapOf<String, Any>("AUCTION_PRICE" to getBidPrice(data),
            "HIGHEST_LOSS_PRICE" to getBidPrice(highestLoss), "CURRENCY" to "CNY"))
    }

    /** Low price as the reason, and the winner's adn id, as the Sigmob splash and interstitial send them. */
    override fun onBiddingFail(data: BinddingData) {
        rewardVideoAd?.sendLossNotificationWithInfo(hashMapOf<String, Any>("AUCTION_PRICE" to getBidPrice(data),
            "CURRENCY" to "CNY", "LOSS_REASON" to WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.code,
            "ADN_ID" to when (data.mAdLoad?.adSource?.code) {
                // ADN_ID maps the winner's source to a fixed id. For example, a GDT winner sends
                // "3", and any source not listed sends "10001".
                SdkEnum.TYPE_CSJ.code, SdkEnum.TYPE_CSJ_GroMore.code -> "2"
                SdkEnum.TYPE_GDT.code -> "3"
                SdkEnum.TYPE_KS.code -> "4"
                SdkEnum.TYPE_BD.code -> "5"
                SdkEnum.TYPE_SigMob.code -> "1"
                else -> "10001"
            }))
    }

    override fun isReady(): Boolean {
        // Logs the SDK's readiness each time it is asked.
        AdUtils.logWarning("${logTag}___isReady=${rewardVideoAd?.isReady}", loadAd)
        return rewardVideoAd?.isReady == true
    }

    override fun show() {
        rewardVideoAd?.show(null)
    }

    override fun destroy() {
        rewardVideoAd?.destroy()
        rewardVideoAd = null
    }

    companion object {
        /**
         * Expose the private tag and ad to other classes.
         */
        @JvmStatic
        fun getLogTag(ad: SigmobRewardVideoLoader) = ad.logTag

        @JvmStatic
        fun getRewardVideoAd(ad: SigmobRewardVideoLoader) = ad.rewardVideoAd
    }
}
