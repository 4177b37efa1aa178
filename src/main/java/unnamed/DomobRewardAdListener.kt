/*
 * Handles load and render callbacks from a reward ad SDK and relays the outcome to the owning
 * DomobRewardVideoAd adapter. A successful load stores the ad, takes its bid price as the
 * adapter's price and starts rendering. Only a successful render reports true to loadCallback.
 * Load and render failures set adapter.adError and report false, and a render failure also tells
 * rewardVideoListener that showing failed.
 */
package unnamed

import android.util.Pair
import com.bririvan.sdk.platform.interfaces.ad.DMRewardAdListener
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.LoadAd

class DomobRewardAdListener(
    private val adapter: DomobRewardVideoAd,
    private val loadAd: LoadAd
) : DMRewardAdListener {
    override fun onLoadSuccess(dmRewardVideoAd: DMTemplateAd?) {
        adapter.rewardAd = dmRewardVideoAd
        // A null ad or bid price gives 0, and toInt keeps only the low 32 bits of the Long price.
        adapter.price = (adapter.rewardAd?.bidPrice ?: 0L).toInt()
        adapter.rewardAd?.startRender()
        AdUtils.logWarning("${adapter.logTag}___onLoadSuccess${if (DebugConfig.interstitialEnabled) "___cpm=${adapter.price}___" else ""}",
            loadAd)

    }

    override fun onLoadFail(code: Int, message: String?) {
        AdUtils.logWarning("${adapter.logTag}___onLoadFail___code=${code},message=${message}",
            loadAd)
        adapter.adError = AdError(code.toString(), message)
        adapter.loadCallback?.invoke(Pair.create(false, adapter))
    }


    override fun onRenderSuccess(dmRewardVideoAd: DMTemplateAd?) {
        AdUtils.logWarning("${adapter.logTag}___onRenderSuccess", loadAd)
        adapter.loadCallback?.invoke(Pair.create(true, adapter))
        // The reward interaction listener is attached only after loadCallback has been told the ad
        // is ready.
        adapter.rewardAd?.setRewardAdListener(RewardVideoInteractionListener2(adapter,loadAd))
    }

    override fun onRenderFail(code: Int, message: String?) {
        AdUtils.logWarning("${adapter.logTag}___onRenderFail___code=${code},message=${message}",
            loadAd)
        // A render failure goes to the show listener and to the load callback.
        adapter.rewardVideoListener?.onShowFail("onRenderFail___code=${code},message=${message}")
        adapter.adError = AdError(code.toString(), message)
        adapter.loadCallback?.invoke(Pair.create(false, adapter))


    }
}
