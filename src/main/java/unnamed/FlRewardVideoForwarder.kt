/*
 * Reward video listener that turns the prepare and failure callbacks into the adapter's load
 * callback, and forwards playback events to rewardVideoListener. It reads the adapter's tag and
 * video through the companion accessors, and events arriving while no listener is set are dropped.
 */
package unnamed

import android.util.Pair
import com.fl.saas.adx.base.exception.FLError
import com.fl.saas.adx.base.interfaces.AdViewVideoListener
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

/**
 * FunLink reward video listener: a prepared video is a load success (at its eCPM), then the show,
 * click, completion, reward and close events go to the app's reward listener.
 */
class FlRewardVideoForwarder(private val adapter: FlRewardVideoAdapter, private val loadAd: LoadAd) :
    AdViewVideoListener {
    private val tag get() = FlRewardVideoAdapter.getTag(adapter)

    override fun onVideoPrepared() {
        // A missing video or ecpm gives a price of 0.
        adapter.price = FlRewardVideoAdapter.getVideo(adapter)?.ecpm ?: 0
        // The cpm is appended to the log only when DebugConfig.interstitialEnabled is on.
        AdUtils.logWarning("${tag}___onVideoPrepared${if (DebugConfig.interstitialEnabled) "___cpm=${adapter.price}___" else ""}", loadAd)
        adapter.callback?.invoke(Pair.create(true, adapter))
    }

    override fun onAdFailed(error: FLError?) {
        AdUtils.logWarning("${tag}___onAdFailed___code=${error?.code},msg=${error?.msg}", loadAd)
        // adError is set before the callback so the caller can read it when handling false. A null
        // error yields the code text "null".
        adapter.adError = AdError(error?.code.toString(), error?.msg)
        adapter.callback?.invoke(Pair.create(false, adapter))
    }

    override fun onAdShow() {
        AdUtils.logWarning("${tag}___onAdShow", loadAd)
        adapter.rewardVideoListener?.onShow()
    }

    override fun onAdClick(posId: String?) {
        AdUtils.logWarning("${tag}___onAdClick", loadAd)
        adapter.rewardVideoListener?.onClick()
    }

    override fun onVideoCompleted() {
        AdUtils.logWarning("${tag}___onVideoCompleted", loadAd)
        adapter.rewardVideoListener?.onVideoComplete()
    }

    override fun onVideoReward() {
        AdUtils.logWarning("${tag}___onVideoReward", loadAd)
        // The reward callback maps to onRewardVerify, which gets no reward details.
        adapter.rewardVideoListener?.onRewardVerify()
    }

    override fun onAdClose() {
        AdUtils.logWarning("${tag}___onAdClose", loadAd)
        adapter.rewardVideoListener?.onAdClose()
    }
}
