/*
 * Forwards interaction events for one feed ad owned by KsFeedLoader to the owner's AdFeedListener.
 * Each callback logs the owner's tag and the event name with the LoadAd captured at construction;
 * show, dislike and click are then forwarded, while the download tips dialog events are only
 * logged. Every forwarded call carries the view captured at construction, not a view from the SDK.
 */
package unnamed;

import android.view.View;

import com.kwad.sdk.api.KsFeedAd;
import com.tosin.sdk.loadAd.feedAd.AdFeedListener;
import com.tosin.sdk.loadAd.model.LoadAd;

public final class FeedInteractionListener2 implements KsFeedAd.AdInteractionListener {
    public final KsFeedLoader owner;
    public final LoadAd loadAd;
    public final View adView;

    public FeedInteractionListener2(KsFeedLoader ksFeedLoader, LoadAd loadAd, View view) {
        this.owner = ksFeedLoader;
        this.loadAd = loadAd;
        this.adView = view;
    }


    @Override
    public final void onDownloadTipsDialogDismiss() {
        StringBuilder sb = new StringBuilder();
        sb.append(KsFeedLoader.getTag(this.owner)).append("___onDownloadTipsDialogDismiss");
        AdUtils.logWarning(sb.toString(), this.loadAd);
    }

    @Override
    public final void onAdShow() {
        StringBuilder sb = new StringBuilder();
        sb.append(KsFeedLoader.getTag(this.owner)).append("___onAdShow");
        AdUtils.logWarning(sb.toString(), this.loadAd);
        // The feed listener is looked up on each event, so when it is null at that moment
        // forwarding is skipped but the log line is still written.
        AdFeedListener feedListener = this.owner.getFeedListener();
        if (feedListener != null) {
            feedListener.onADShow(this.adView);
        }
    }

    @Override
    public final void onDislikeClicked() {
        StringBuilder sb = new StringBuilder();
        sb.append(KsFeedLoader.getTag(this.owner)).append("___onDislikeClicked");
        AdUtils.logWarning(sb.toString(), this.loadAd);
        AdFeedListener feedListener = this.owner.getFeedListener();
        if (feedListener != null) {
            // A dislike is reported as a close: the feed listener receives onAdClose with the same
            // captured view.
            feedListener.onAdClose(this.adView);
        }
    }

    @Override
    public final void onDownloadTipsDialogShow() {
        StringBuilder sb = new StringBuilder();
        sb.append(KsFeedLoader.getTag(this.owner)).append("___onDownloadTipsDialogShow");
        AdUtils.logWarning(sb.toString(), this.loadAd);
    }

    @Override
    public final void onAdClicked() {
        StringBuilder sb = new StringBuilder();
        sb.append(KsFeedLoader.getTag(this.owner)).append("___onAdClicked");
        AdUtils.logWarning(sb.toString(), this.loadAd);
        AdFeedListener feedListener = this.owner.getFeedListener();
        if (feedListener != null) {
            feedListener.onClick(this.adView);
        }
    }
}
