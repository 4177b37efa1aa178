/*
 * Receives render results for one feed ad out of a batch loaded by KsFeedLoader. Each result adds
 * one NativeAdView to the loader's item list and then passes the whole batch to onAdsReceived. A
 * success also attaches an interaction listener for the rendered view and stores the ad's eCPM in
 * the new item, while a failure adds an empty placeholder.
 */
package unnamed;

import android.view.View;

import com.kwad.sdk.api.KsFeedAd;
import com.tosin.sdk.loadAd.model.LoadAd;
import com.tosin.sdk.loadAd.model.NativeAdView;

import java.util.List;

public final class FeedAdRenderListener implements KsFeedAd.AdRenderListener {
    public final KsFeedAd feedAd;
    public final KsFeedLoader nativeFeedHolder;
    public final LoadAd loadAd;
    /**
     * The whole loaded batch, stored as a raw List and handed back to the loader after every
     * render result.
     */
    public final List feedAds;


    public FeedAdRenderListener(KsFeedAd ksFeedAd, KsFeedLoader nativeFeedHolder, LoadAd loadAd, List<KsFeedAd> list) {
        super();
        this.feedAd = ksFeedAd;
        this.nativeFeedHolder = nativeFeedHolder;
        this.loadAd = loadAd;
        this.feedAds = list;
    }

    @Override
    public final void onAdRenderFailed(int errorCode, String errorMsg) {
        AdUtils.logWarning(KsFeedLoader.getTag(this.nativeFeedHolder) + "___onAdRenderFailed___code=" + errorCode + ",msg=" + errorMsg, this.loadAd);
        // The placeholder keeps one item per rendered ad even when rendering fails.
        this.nativeFeedHolder.getItems().add(new NativeAdView());
        KsFeedLoader.onAdsReceived(this.nativeFeedHolder, feedAds);
    }

    @Override
    public final void onAdRenderSuccess(View view) {
        // The interaction listener is set before the view is added to the items, so it is already
        // in place when the loader receives the batch.
        this.feedAd.setAdInteractionListener(new FeedInteractionListener2(this.nativeFeedHolder, this.loadAd, view));
        AdUtils.logWarning(KsFeedLoader.getTag(this.nativeFeedHolder) + "___onAdRenderSuccess", loadAd);
        nativeFeedHolder.getItems().add(new NativeAdView(view, this.feedAd.getECPM()));
        KsFeedLoader.onAdsReceived(this.nativeFeedHolder, feedAds);
    }
}
