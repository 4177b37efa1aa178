/*
 * Loads one reward video for the slot. The inline listener sets price or adError, attaches
 * RewardVideoAdInteractionAdapter for playback events, and reports to loadCallback. show plays the
 * ad on showActivity, else on activity, and readiness is asked of the ad itself.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd
import com.welbetia.sdk.api.rewardvideo.HXRewardVideoAd
import com.welbetia.sdk.api.rewardvideo.HXRewardVideoAdListener
import com.welbetia.sdk.api.rewardvideo.HXRewardVideoAdRequest
import com.welbetia.sdk.api.AdError as HxAdError

/**
 * HX reward video adapter.
 */
class HxRewardVideoAdapter(private val loadCallback: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    private var rewardVideoAd: HXRewardVideoAd? = null
    private val logTag = "loadRewardVideo___HX"

    /**
     * Delegates to the two-argument loadAd function, not to the loadAd property.
     */
    override fun load(context: Context, loadAd: LoadAd) = loadAd(context, loadAd)

    fun loadAd(context: Context, loadAd: LoadAd) {
        setLoadAd(loadAd)
        val request = HXRewardVideoAdRequest.Builder().setSlotId(loadAd.codeId).build()
        rewardVideoAd = HXRewardVideoAd(context, request, object : HXRewardVideoAdListener {
            override fun onAdLoadError(error: HxAdError?) {
                AdUtils.logWarning("${logTag}___onAdLoadError___code=${error?.code},message=${error?.msg}", loadAd)
                // A null error gives the code text "null"; the error is stored before the callback
                // so the caller can read it.
                setAdError(AdError(error?.code.toString(), error?.msg))
                loadCallback(Pair.create(false, this@HxRewardVideoAdapter))
            }

            override fun onAdLoadSuccess(ad: HXRewardVideoAd?) {
                // ecpm is truncated by toInt, so 12.9 becomes 12; a missing ad or ecpm gives 0.
                setPrice(ad?.ecpm?.toInt() ?: 0)
                AdUtils.logWarning("${logTag}___onAdLoadSuccess${if (DebugConfig.interstitialEnabled) "___cpm=${price}___" else ""}", loadAd)
                // The interaction listener is attached before the callback, so events of a show
                // started from inside the callback are still forwarded.
                ad?.setInteractionListener(RewardVideoAdInteractionAdapter(this@HxRewardVideoAdapter, loadAd))
                loadCallback(Pair.create(true, this@HxRewardVideoAdapter))
            }
        })
        rewardVideoAd?.loadAd()
    }

    override fun onBiddingWin(winData: BinddingData, bidding: BinddingData) {
        rewardVideoAd?.win(getBidPrice(bidding).toDouble())
    }

    override fun onBiddingFail(winData: BinddingData) {
        // 1: outbid by another network.
        rewardVideoAd?.loss(getBidPrice(winData).toDouble(), 1)
    }

    /**
     * False before any load answer and after destroy, since rewardVideoAd is then null.
     */
    override fun isReady(): Boolean = rewardVideoAd?.isReady == true

    override fun show() {
        (showActivity ?: activity)?.let { rewardVideoAd?.showAd(it) }
    }

    override fun destroy() {
        rewardVideoAd?.destroy()
        rewardVideoAd = null
    }

    companion object {
        @JvmStatic
        fun getLogTag(adapter: HxRewardVideoAdapter) = adapter.logTag
    }
}
