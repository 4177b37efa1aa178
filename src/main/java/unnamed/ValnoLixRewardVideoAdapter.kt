/*
 * Receives the SDK's reward video callbacks for one load and writes the results into
 * ValnoLixRewardVideoAdapter2. On load it stores the bidding data and price, or an AdError, and
 * then makes one call to the adapter's loadCallBack. Show-time events go to the adapter's
 * rewardVideoListener and are dropped when that listener is null.
 */
package unnamed

import android.util.Pair
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd
import com.valnolix.ads.core.modle.IValnoLixBiddingAdData
import com.valnolix.ads.core.reward.ValnoLixRewardVideoAdListener
import com.valnolix.ads.core.modle.AdError as ValnoLixAdError

/**
 * JuT (ValnoLix) reward video listener: keeps the loaded ad as the adapter's bid, reports the load
 * and forwards the video events (the reward when its countdown has run out) to the app.
 */
class ValnoLixRewardVideoAdapter(private val adapter: ValnoLixRewardVideoAdapter2, private val loadAd: LoadAd) : ValnoLixRewardVideoAdListener {

    override fun onRewardVideoAdLoad(ad: IValnoLixBiddingAdData?) {
        AdUtils.logWarning("${adapter.logPrefix}___onRewardVideoAdLoad", loadAd)
        // The bidding data is kept as given, even when null; in that case the price below becomes
        // 0.
        adapter.biddingData = ad
        // The eCPM is truncated by toInt().
        adapter.setPrice(ad?.ecpm?.toInt() ?: 0)
        // loadCallBack may be null, and then the load result is dropped.
        adapter.loadCallBack?.invoke(Pair.create(true, adapter))
    }

    override fun onAdFailed(error: ValnoLixAdError?) {
        AdUtils.logWarning("${adapter.logPrefix}___onAdFailed___code=${error?.code},message=${error?.message}", loadAd)
        // A null error gives the code "null".
        adapter.setAdError(AdError(error?.code.toString(), error?.message))
        adapter.loadCallBack?.invoke(Pair.create(false, adapter))
    }

    override fun onAdShow() {
        AdUtils.logWarning("${adapter.logPrefix}___onAdShow", loadAd)
        adapter.rewardVideoListener?.onShow()
    }

    override fun onAdClick() {
        AdUtils.logWarning("${adapter.logPrefix}___onAdClick", loadAd)
        adapter.rewardVideoListener?.onClick()
    }

    override fun onReward() {
        AdUtils.logWarning("${adapter.logPrefix}___onReward", loadAd)
        adapter.rewardVideoListener?.onVideoComplete()
        // A single reward event yields both onVideoComplete and onRewardVerify, in that order.
        adapter.rewardVideoListener?.onRewardVerify()
    }

    override fun onAdClose() {
        AdUtils.logWarning("${adapter.logPrefix}___onAdClose", loadAd)
        adapter.rewardVideoListener?.onAdClose()
    }
}
