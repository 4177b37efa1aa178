/*
 * Forwards one express feed ad's events to the loader's feed listener, logging each with the
 * loader's tag. Close, click and show events pass on this ad's entry from the loader's ad map.
 * Each render result, success with a view or failure, appends one NativeAdView to the loader's
 * items and then calls onAdsReceived with the loader's ads.
 */
package unnamed

import android.view.View
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAd
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAdInteractionListener
import com.tosin.sdk.loadAd.feedAd.AdFeedListener
import com.tosin.sdk.loadAd.model.LoadAd
import com.tosin.sdk.loadAd.model.NativeAdView

class AllianceFeedAdInteractionListener(private val loader: FeedAdLoader4, private val loadAd: LoadAd, private val feedAd: SAExpressFeedAd): SAExpressFeedAdInteractionListener {
    override fun onAdClose() {
        AdUtils.logWarning("${FeedAdLoader4.getTag(loader)}___onAdClose", loadAd)
        loader.getFeedListener()?.onAdClose(FeedAdLoader4.getAdMap(loader)[feedAd])
    }

    override fun onAdClick() {
        AdUtils.logWarning("${FeedAdLoader4.getTag(loader)}___onAdClick", loadAd)
        loader.getFeedListener()?.onClick(FeedAdLoader4.getAdMap(loader)[feedAd])
    }

    override fun onAdShow() {
        AdUtils.logWarning("${FeedAdLoader4.getTag(loader)}___onAdShow", loadAd)
        loader.getFeedListener()?.onADShow(FeedAdLoader4.getAdMap(loader)[feedAd])
    }

    override fun onRenderSuccess(view: View?) {
        AdUtils.logWarning("${FeedAdLoader4.getTag(loader)}___onRenderSuccess", loadAd)
        // A success with a null view adds nothing and does not call onAdsReceived.
        if (view != null) {
            val ad = feedAd
            // The rendered view is stored under this ad, which is the key the close, click and
            // show events read back.
            FeedAdLoader4.getAdMap(loader)?.put(feedAd, view)

            loader.getItems().add(NativeAdView(view, ad.ecpm.toInt()))
            // Only a rendered ad adds its ecpm to the bid, which is the sum over the rendered ads.
            loader.cpm += ad.ecpm.toInt()
            FeedAdLoader4.onAdsReceived(loader, FeedAdLoader4.getAds(loader))
        }
    }

    override fun onRenderFail(code: Int, msg: String?) {
        AdUtils.logWarning("${FeedAdLoader4.getTag(loader)}___onRenderFail___code=$code,msg=$msg", loadAd)
        // A failed render still adds an empty NativeAdView, so items grows by one for each render
        // callback.
        loader.getItems().add(NativeAdView())
        FeedAdLoader4.onAdsReceived(loader, FeedAdLoader4.getAds(loader))
    }

}
