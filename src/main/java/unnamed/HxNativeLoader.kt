/*
 * Builds one native ad request from the load's slot and size and starts it. HxNativeAdListener
 * reports the answer through getLoadCallback and calls bind for each response, so that response's
 * view events reach feedListener. Bidding prices and destroy go to the single nativeAd, so they
 * act only after load has run.
 */
package unnamed

import android.content.Context
import android.util.Pair
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd
import com.welbetia.sdk.api.natives.HXNativeAd
import com.welbetia.sdk.api.natives.HXNativeAdInteractionListener
import com.welbetia.sdk.api.natives.HXNativeAdRequest
import com.welbetia.sdk.api.natives.HXNativeAdResponse

/**
 * HX native (express) feed adapter: the loaded ads' views go into [items].
 */
class HxNativeLoader(private val loadCallback: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    private var nativeAd: HXNativeAd? = null
    private val tag = "loadFeed___HX"

    override fun load(context: Context, loadAd: LoadAd) = loadFeedAd(context, loadAd)

    fun loadFeedAd(context: Context, loadAd: LoadAd) {
        setLoadAd(loadAd)
        val request = HXNativeAdRequest.Builder().setSlotId(loadAd.codeId)
            .setWidthInPx(loadAd.width ?: 0).setHeightInPx(loadAd.height ?: 0).build()
        nativeAd = HXNativeAd(context, request, HxNativeAdListener(this, loadAd))
        nativeAd?.loadAd()
    }

    fun getLoadCallback() = loadCallback

    /** Forwards the events of one loaded ad's view to the app's feed listener. */
    fun bind(response: HXNativeAdResponse) {
        // The view is read once, so every event of this response passes the same view object,
        // letting the app match events to the view it shows.
        val view = response.expressAdView
        response.setInteractionListener(object : HXNativeAdInteractionListener {
            override fun onAdShow() {
                AdUtils.logWarning("${tag}___onAdShow", loadAd)
                feedListener?.onADShow(view)
            }

            override fun onAdClick() {
                AdUtils.logWarning("${tag}___onAdClick", loadAd)
                feedListener?.onClick(view)
            }

            override fun onAdClose() {
                AdUtils.logWarning("${tag}___onAdClose", loadAd)
                feedListener?.onAdClose(view)
            }
        })
    }

    override fun onBiddingWin(winData: BinddingData, bidding: BinddingData) {
        // The win price is taken from bidding, not from winData, and converted to Double.
        nativeAd?.win(getBidPrice(bidding).toDouble())
    }

    override fun onBiddingFail(winData: BinddingData) {
        // 1: outbid by another network.
        nativeAd?.loss(getBidPrice(winData).toDouble(), 1)
    }

    override fun isReady(): Boolean = items.isNotEmpty()

    override fun show() {
    }

    override fun destroy() {
        // After destroy nativeAd is null, so later bidding calls do nothing.
        nativeAd?.destroy()
        nativeAd = null
    }

    companion object {
        @JvmStatic
        fun getTag(loader: HxNativeLoader) = loader.tag
    }
}
