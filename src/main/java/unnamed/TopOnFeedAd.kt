/*
 * Requests one native ad with ATNative and reports success or failure once, through the
 * constructor's callback, as a flag paired with this loader. The ad and price kept here also feed
 * the bidding hooks, which send their notices through TopOnRewardVideo's shared companion helpers.
 * This class never displays anything itself, and destroy() releases the ad and empties items.
 */
package unnamed

import android.content.Context
import android.util.Pair
import android.view.ViewGroup
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.tosin.sdk.loadAd.model.BinddingData
import com.tosin.sdk.loadAd.model.LoadAd
import com.tosin.sdk.loadAd.model.NativeAdView

/**
 * TopOn native feed: the loaded ad is rendered into an ATNativeAdView, which goes into items; its
 * events go to TopOnFeedEventListener, TopOnFeedDislikeListener (close) and TopOnFeedRevenueListener.
 */
class TopOnFeedAd(private val mLoadCallBack: (Pair<Boolean, BaseAdLoader>) -> Unit) : BaseAdLoader() {
    private val tag = "loadFeed___TopOn"
    private var nativeAd: NativeAd? = null
    /**
     * Kept beside items so that getNativeView can return the rendered view directly.
     */
    private var nativeView: ATNativeAdView? = null

    override fun load(context: Context, loadAd: LoadAd) {
        this.loadAd = loadAd
        var atNative: ATNative? = null
        // atNative is declared as a nullable var before construction so that the listener can
        // capture it and read the loaded ad. It is assigned before makeAdRequest() runs, so the
        // listener finds it set.
        atNative = ATNative(context, loadAd.codeId, object : ATNativeNetworkListener {
            override fun onNativeAdLoaded() {
                val ad = atNative?.nativeAd
                nativeAd = ad
                // The price is the eCPM in RMB cents as reported by the ad's info, truncated by
                // toInt(). A missing ad or info gives 0.
                price = ad?.adInfo?.getEcpm(ATAdConst.CURRENCY.RMB_CENT)?.toInt() ?: 0
                AdUtils.logWarning("${tag}___onNativeAdLoaded${if (DebugConfig.interstitialEnabled) "___cpm=${price}___" else ""}", loadAd)
                val view = ATNativeAdView(context)
                nativeView = view
                ad?.setNativeEventListener(TopOnFeedEventListener(this@TopOnFeedAd))
                ad?.setDislikeCallbackListener(TopOnFeedDislikeListener(this@TopOnFeedAd))
                ad?.setAdRevenueListener(TopOnFeedRevenueListener(this@TopOnFeedAd))
                ad?.renderAdView(view)
                // The item carries the price set just above, and each successful load appends one
                // more item.
                items.add(NativeAdView(view, price))
                mLoadCallBack(Pair.create(true, this@TopOnFeedAd))
            }

            override fun onNativeAdLoadFail(error: AdError?) {
                AdUtils.logWarning("${tag}___onNativeAdLoadFail___code=${error?.code},msg=${error?.desc}", loadAd)
                // The SDK error becomes the app's AdError. A null error gives the code "null",
                // because calling toString() on a null Int? yields that string.
                adError = com.tosin.sdk.loadAd.model.AdError(error?.code.toString(), error?.desc)
                mLoadCallBack(Pair.create(false, this@TopOnFeedAd))
            }
        })
        atNative.makeAdRequest()
    }

    /**
     * The win notice carries the highest losing bid as the second price. No notice is sent when no
     * ad was loaded, since notifyWin skips a null info.
     */
    override fun onBiddingWin(myBid: BinddingData, highestLossBid: BinddingData) {
        TopOnRewardVideo.notifyWin(nativeAd?.adInfo, highestLossBid)
    }

    /**
     * The loss notice carries the winning bid's price and its network name.
     */
    override fun onBiddingFail(lossBid: BinddingData) {
        TopOnRewardVideo.notifyLose(nativeAd?.adInfo, lossBid)
    }

    override fun isReady(): Boolean = true

    /** The feed views are in items; the app shows them. */
    override fun show() {
    }

    /**
     * Releases the ad, then clears items so that no view of the released ad stays offered.
     */
    override fun destroy() {
        nativeAd?.destory()
        nativeAd = null
        items.clear()
    }

    /**
     * These static accessors let Java callers read the private fields, and getTag and getLogTag
     * return the same value.
     */
    companion object {
        @JvmStatic
        fun getTag(ad: TopOnFeedAd) = ad.tag

        @JvmStatic
        fun getLogTag(ad: TopOnFeedAd) = ad.tag

        @JvmStatic
        fun getNativeAd(ad: TopOnFeedAd) = ad.nativeAd

        @JvmStatic
        fun getNativeView(ad: TopOnFeedAd): ViewGroup? = ad.nativeView
    }
}
