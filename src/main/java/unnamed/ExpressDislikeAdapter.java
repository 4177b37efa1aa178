/*
 * Reacts to the dislike flow of an express feed response for a FeedAdLoader2. Every dislike step
 * is logged under the loader's tag. Only picking a reason reaches the host, as onAdClose with the
 * response's express view, while the dislike window opening and closing only produce log lines.
 */
package unnamed;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.tosin.sdk.loadAd.feedAd.AdFeedListener;

public final class ExpressDislikeAdapter implements ExpressResponse.ExpressDislikeListener {
    public final FeedAdLoader2 expressFeedHolder;
    /**
     * May be null; the click handler checks it before reading its view.
     */
    public final ExpressResponse expressResponse;

    public ExpressDislikeAdapter(FeedAdLoader2 expressFeedHolder, ExpressResponse expressResponse) {
        super();
        this.expressFeedHolder = expressFeedHolder;
        this.expressResponse = expressResponse;
    }

    @Override
    public final void onDislikeItemClick(String dislikeReason) {
        // The reason is appended to the log line as given, e.g. reason "r" ends the line with
        // "___onDislikeItemClick___r".
        AdUtils.logWarning(FeedAdLoader2.getLoadTag(this.expressFeedHolder) + "___onDislikeItemClick___" + dislikeReason, this.expressFeedHolder.getLoadAd());
        AdFeedListener feedListener = this.expressFeedHolder.getFeedListener();
        if (feedListener != null) {
            ExpressResponse expressResponse2 = this.expressResponse;
            // A null response sends onAdClose(null), so the host listener has to accept a null
            // view.
            feedListener.onAdClose(expressResponse2 != null ? expressResponse2.getExpressAdView() : null);
        }


    }

    @Override
    public final void onDislikeWindowClose() {
        AdUtils.logWarning(FeedAdLoader2.getLoadTag(this.expressFeedHolder) + "___onDislikeWindowClose", this.expressFeedHolder.getLoadAd());
    }

    @Override
    public final void onDislikeWindowShow() {
        AdUtils.logWarning(FeedAdLoader2.getLoadTag(this.expressFeedHolder) + "___onDislikeWindowShow", this.expressFeedHolder.getLoadAd());
    }
}
