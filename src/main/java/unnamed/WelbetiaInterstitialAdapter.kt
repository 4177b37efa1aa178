/*
 * Loads one interstitial with HXInterstitialAd and reports once through the constructor's callback
 * as a success flag with this adapter. The ad object is created and kept before loading starts, so
 * the bidding notices, isReady(), show() and destroy() all act on that same object. On success the
 * price comes from the loaded ad, and an interaction listener is attached to it.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.tosin.sdk.loadAd.model.AdError
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd
import com.welbetia.sdk.api.interstitial.HXInterstitialAd
import com.welbetia.sdk.api.interstitial.HXInterstitialAdListener
import com.welbetia.sdk.api.interstitial.HXInterstitialAdRequest
import com.welbetia.sdk.api.AdError as HxAdError

/**
 * HX interstitial adapter.
 */
class WelbetiaInterstitialAdapter(private val loadCallback: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    private var interstitialAd: HXInterstitialAd? = null
    private val tag = "loadInterstitial___HX"

    override fun load(context: Context, loadAd: LoadAd) = loadAd(context, loadAd)

    fun loadAd(context: Context, loadAd: LoadAd) {
        setLoadAd(loadAd)
        // Only the slot id from loadAd goes into the request.
        val request = HXInterstitialAdRequest.Builder().setSlotId(loadAd.codeId).build()
        interstitialAd = HXInterstitialAd(context, request, object : HXInterstitialAdListener {
            override fun onAdLoadError(error: HxAdError?) {
                AdUtils.logWarning("${tag}___onAdLoadError___code=${error?.code},message=${error?.msg}", loadAd)
                setAdError(AdError(error?.code.toString(), error?.msg))
                // A null error gives the code "null".
                loadCallback(Pair.create(false, this@WelbetiaInterstitialAdapter))
            }

            override fun onAdLoadSuccess(ad: HXInterstitialAd?) {
                // The price comes from the ad passed to this callback. A null ad or eCPM gives 0,
                // truncated to Int.
                setPrice(ad?.ecpm?.toInt() ?: 0)
                AdUtils.logWarning("${tag}___onAdLoadSuccess${if (DebugConfig.interstitialEnabled) "___cpm=${price}___" else ""}", loadAd)
                // Show-time events go to TopOnInterstitialInteractionListener along with this
                // adapter and its load.
                ad?.setInteractionListener(TopOnInterstitialInteractionListener(this@WelbetiaInterstitialAdapter, loadAd))
                loadCallback(Pair.create(true, this@WelbetiaInterstitialAdapter))
            }
        })
        // Loading starts once the object holding the listener has been created and kept.
        interstitialAd?.loadAd()
    }

    override fun onBiddingWin(winData: BinddingData, bidding: BinddingData) {
        // The SDK receives the losing bid's price as a Double.
        interstitialAd?.win(getBidPrice(bidding).toDouble())
    }

    override fun onBiddingFail(winData: BinddingData) {
        // 1: outbid by another network.
        interstitialAd?.loss(getBidPrice(winData).toDouble(), 1)
    }

    /**
     * False before loading, and also after destroy().
     */
    override fun isReady(): Boolean = interstitialAd?.isReady == true

    /**
     * showActivity is preferred over activity, and if both are null nothing is shown.
     */
    override fun show() {
        (showActivity ?: activity)?.let { interstitialAd?.showAd(it) }
    }

    /**
     * Destroys the SDK ad and drops it, so later notices and show() do nothing.
     */
    override fun destroy() {
        interstitialAd?.destroy()
        interstitialAd = null
    }

    companion object {
        @JvmStatic
        fun getTAG(adapter: WelbetiaInterstitialAdapter) = adapter.tag
    }
}
