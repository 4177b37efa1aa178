/*
 * Handles a user's dislike choice on a feed ad by destroying the ad and reporting it closed to
 * CsjFeedLoader's feed listener.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.tosin.sdk.loadAd.feedAd.AdFeedListener;

public final class RenderDislikeListener implements TTAdDislike.DislikeInteractionCallback {

    public final com.bytedance.sdk.openadsdk.TTFeedAd expressAd;
    public final CsjFeedLoader holder;

    public RenderDislikeListener(com.bytedance.sdk.openadsdk.TTFeedAd ad, CsjFeedLoader csjFeedLoader) {
        this.expressAd = ad;
        this.holder = csjFeedLoader;
    }

    @Override
    public void onShow() {
    }

    /**
     * Any choice closes the ad. Position, value and enforce are not consulted.
     */
    @Override
    public void onSelected(int position, String value, boolean enforce) {
        this.expressAd.destroy();
        AdFeedListener feedListener = this.holder.getFeedListener();
        if (feedListener != null) {
            feedListener.onAdClose(this.expressAd.getAdView());
        }
    }

    /**
     * Cancelling the dislike dialog leaves the ad shown and notifies no one.
     */
    @Override
    public void onCancel() {
    }
}
