/*
 * Bridges render and interaction callbacks of one mediated feed ad to a CsjFeedLoader. Click and
 * show go to the host AdFeedListener together with the ad's own view, each only when a listener is
 * set. Each render outcome, success or failure, appends one NativeAdView to the loader's shared
 * item list. It then hands the loader's pending ads to onFeedAdsLoaded, so the same follow-up runs
 * whichever way the render went.
 */
package unnamed;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.tosin.sdk.loadAd.feedAd.AdFeedListener;
import com.tosin.sdk.loadAd.model.NativeAdView;

public final class CsjExpressRenderListener implements MediationExpressRenderListener {

    public final CsjFeedLoader feedHolder;
    /**
     * The ad whose view is passed on click and show and stored in the item on a successful render.
     */
    public final com.bytedance.sdk.openadsdk.TTFeedAd expressAd;


    public CsjExpressRenderListener(CsjFeedLoader holder, com.bytedance.sdk.openadsdk.TTFeedAd ad) {

        super();
        this.feedHolder = holder;
        this.expressAd = ad;

    }

    @Override
    public final void onAdClick() {
        AdUtils.logWarning(CsjFeedLoader.getTag(this.feedHolder) + "___onAdClick", this.feedHolder.getLoadAd());
        AdFeedListener feedListener = this.feedHolder.getFeedListener();
        if (feedListener != null) {
            // The view comes from the ad itself, not from anything the callback receives.
            feedListener.onClick(this.expressAd.getAdView());
        }
    }

    @Override
    public final void onAdShow() {
        AdUtils.logWarning(CsjFeedLoader.getTag(this.feedHolder) + "___onAdShow", this.feedHolder.getLoadAd());
        AdFeedListener feedListener = this.feedHolder.getFeedListener();
        if (feedListener != null) {
            feedListener.onADShow(this.expressAd.getAdView());
        }
    }

    @Override
    public final void onRenderFail(View view, String msg, int code) {
        AdUtils.logWarning(CsjFeedLoader.getTag(this.feedHolder) + "___onRenderFail___code=" + code + ",message=" + msg, this.feedHolder.getLoadAd());
        // A failed render still adds an empty NativeAdView placeholder, so the item list grows by
        // one for every render result.
        this.feedHolder.getItems().add(new NativeAdView());
        CsjFeedLoader.onFeedAdsLoaded(this.feedHolder, CsjFeedLoader.getPendingAds(this.feedHolder));
    }

    /**
     * The rendered view, width and height passed in are not used; the stored view is read from
     * expressAd instead.
     */
    @Override
    public final void onRenderSuccess(View view, float width, float height, boolean b) {
        AdUtils.logWarning(CsjFeedLoader.getTag(this.feedHolder) + "___onRenderSuccess", this.feedHolder.getLoadAd());
        // The second constructor argument is 0 here, where FeedAdRenderListener passes the ad's
        // eCPM.
        this.feedHolder.getItems().add(new NativeAdView(this.expressAd.getAdView(), 0));
        CsjFeedLoader.onFeedAdsLoaded(this.feedHolder, CsjFeedLoader.getPendingAds(this.feedHolder));
    }
}
