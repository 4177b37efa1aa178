/*
 * When a feed ad is closed, logs it and tells FeedAdLoader2's feed listener, passing the ad's
 * view.
 */
package unnamed;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.tosin.sdk.loadAd.feedAd.AdFeedListener;

public final class ExpressCloseForwarder implements ExpressResponse.ExpressCloseListener {

    public final FeedAdLoader2 holder;

    public ExpressCloseForwarder(FeedAdLoader2 feedAdLoader2) {
        this.holder = feedAdLoader2;
    }

    @Override // com.baidu.mobads.sdk.api.ExpressResponse.ExpressCloseListener
    public void onAdClose(ExpressResponse expressResponse) {
        AdUtils.logWarning(FeedAdLoader2.getLoadTag(this.holder) + "___onAdClose", this.holder.getLoadAd());
        AdFeedListener feedListener = this.holder.getFeedListener();
        if (feedListener != null) {
            // A null response passes a null view, so listeners must handle onAdClose(null).
            feedListener.onAdClose(expressResponse != null ? expressResponse.getExpressAdView() : null);
        }
    }
}
