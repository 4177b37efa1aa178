/*
 * Relays one express feed ad's events to its CsjFeedLoader. Show and click events go to the
 * loader's feedListener, along with the ad's express view. Each render result appends exactly one
 * NativeAdView to the loader's shared items list and then passes the loader's feed ads to
 * onAdsLoaded. Both success and failure add an entry, so the item count grows by one per rendered
 * ad whatever the outcome.
 */
package unnamed

import android.view.View

import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.tosin.sdk.loadAd.feedAd.AdFeedListener
import com.tosin.sdk.loadAd.model.NativeAdView

class CsjExpressInteractionListener(
        private val feedLoader: CsjFeedLoader,
        private val adView: TTNativeExpressAd
): TTNativeExpressAd.ExpressAdInteractionListener {

    // 广告展示
    override fun onAdShow(view: View, type: Int) {
        AdUtils.logWarning("${CsjFeedLoader.getTag(feedLoader)}___onAdShow", feedLoader.loadAd)

        val listener: AdFeedListener? = feedLoader.feedListener
        listener?.onADShow(adView.expressAdView)
    }

    // 广告点击
    override fun onAdClicked(view: View, type: Int) {
        AdUtils.logWarning("${CsjFeedLoader.getTag(feedLoader)}___onAdClicked", feedLoader.loadAd)

        val listener: AdFeedListener? = feedLoader.feedListener
        listener?.onClick(adView.expressAdView)
    }

    // 渲染失败
    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        AdUtils.logWarning("${CsjFeedLoader.getTag(feedLoader)}___onRenderFail___code=${code},message=${msg}", feedLoader.loadAd)

        // A no-argument NativeAdView is added on failure so that this ad still counts toward
        // items.
        feedLoader.items.add(
                NativeAdView()
        )
        CsjFeedLoader.onAdsLoaded(feedLoader,
                CsjFeedLoader.getFeedAds(feedLoader)
        )
    }

    // 渲染成功
    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        AdUtils.logWarning("${CsjFeedLoader.getTag(feedLoader)}___onRenderSuccess", feedLoader.loadAd)

        feedLoader.items.add(
                NativeAdView(
                        adView.expressAdView,
                        0
                )
        )
        CsjFeedLoader.onAdsLoaded(feedLoader,
                CsjFeedLoader.getFeedAds(feedLoader)
        )
    }

}
