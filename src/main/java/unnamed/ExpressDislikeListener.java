/*
 * Dislike callback for one express feed ad of a CsjFeedLoader. Selecting any reason destroys the
 * ad and reports its view to the host feed listener as closed; cancel and show do nothing.
 */
package unnamed;

import com.tosin.sdk.loadAd.feedAd.AdFeedListener;

public final class ExpressDislikeListener implements com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback {
    public final com.bytedance.sdk.openadsdk.TTNativeExpressAd expressAd;
    public final CsjFeedLoader mediationFeedAdHolder;

    public ExpressDislikeListener(com.bytedance.sdk.openadsdk.TTNativeExpressAd expressAd, CsjFeedLoader csjFeedLoader) {
        super();
        this.expressAd = expressAd;
        this.mediationFeedAdHolder = csjFeedLoader;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onSelected(int position, String value, boolean enforce) {
        // The ad is destroyed before its view is read for the close event, so the host receives
        // the view of an ad that has already been destroyed; expressAd is used without a null
        // check.
        this.expressAd.destroy();
        AdFeedListener feedListener = this.mediationFeedAdHolder.getFeedListener();
        if (feedListener != null) {
            feedListener.onAdClose(this.expressAd.getExpressAdView());
        }
    }

    @Override
    public final void onShow() {
    }
}
