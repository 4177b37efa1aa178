/*
 * Passes events of one native feed ad to the host's AdFeedListener held by a FeedAdProvider. Each
 * event logs under the provider's tag with the LoadAd captured at construction. Click, close and
 * exposure forward the ad data's feed view when a listener is set, and a render failure is only
 * logged.
 */
package unnamed;

import android.view.View;

import com.adgain.sdk.api.AdError;
import com.adgain.sdk.api.NativeAdAllEventListener;
import com.adgain.sdk.api.NativeAdData;
import com.tosin.sdk.loadAd.feedAd.AdFeedListener;
import com.tosin.sdk.loadAd.model.LoadAd;

public final class NativeFeedEventListener implements NativeAdAllEventListener {
    public final FeedAdProvider nativeAdHolder;
    /**
     * Fixed when the listener is built and used for every log call, instead of being read from the
     * provider.
     */
    public final LoadAd loadAd;
    /**
     * Source of the feed view that every forwarded event carries.
     */
    public final NativeAdData adData;


    public NativeFeedEventListener(FeedAdProvider holder, LoadAd load, NativeAdData data) {
        super();
        this.nativeAdHolder = holder;
        this.loadAd = load;
        this.adData = data;
    }

    @Override
    public final void onAdClicked() {
        AdUtils.logWarning(FeedAdProvider.getLogTag(this.nativeAdHolder) + "___onAdClicked", loadAd);
        AdFeedListener feedListener = this.nativeAdHolder.getFeedListener();
        if (feedListener != null) {
            feedListener.onClick(adData.getFeedView());
        }
    }

    /**
     * The view passed in by the SDK is ignored; the close carries adData's feed view.
     */
    @Override
    public final void onAdClose(View view) {
        AdUtils.logWarning(FeedAdProvider.getLogTag(this.nativeAdHolder) + "__onAdClose", loadAd);
        AdFeedListener feedListener = this.nativeAdHolder.getFeedListener();
        if (feedListener != null) {
            feedListener.onAdClose(adData.getFeedView());
        }
    }

    /**
     * Exposure is what the host receives as onADShow.
     */
    @Override
    public final void onAdExposed() {
        AdUtils.logWarning(FeedAdProvider.getLogTag(this.nativeAdHolder) + "___onAdExposed", loadAd);
        AdFeedListener feedListener = this.nativeAdHolder.getFeedListener();
        if (feedListener != null) {
            feedListener.onADShow(adData.getFeedView());
        }
    }

    @Override
    public final void onAdRenderFail(AdError adError) {
        // A null error logs "code=null,msg=null"; render failures are never passed to the host.
        AdUtils.logWarning(FeedAdProvider.getLogTag(this.nativeAdHolder) + "___onAdRenderFail___code=" + (adError != null ? adError.getErrorCode() : null) + ",msg=" + (adError != null ? adError.getMessage() : null), loadAd);
    }
}
