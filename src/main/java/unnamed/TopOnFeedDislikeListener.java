/*
 * Handles the close button of a native feed ad for a TopOnFeedAd owner. It tells the owner's
 * AdFeedListener which view closed, then destroys the owner's NativeAd and empties its container
 * view.
 */
package unnamed;

import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.NativeAd;
import com.tosin.sdk.loadAd.feedAd.AdFeedListener;

public final class TopOnFeedDislikeListener extends ATNativeDislikeListener {
    public final TopOnFeedAd owner;

    public TopOnFeedDislikeListener(TopOnFeedAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        // No LoadAd is passed to the logger; the ad info object is appended to the message
        // instead.
        AdUtils.logWarning(TopOnFeedAd.getTag(this.owner) + "___onAdCloseButtonClick:___" + atAdInfo, null);
        AdFeedListener it = this.owner.getFeedListener();
        if (it != null) {
            it.onAdClose(atNativeAdView);
        }
        // Teardown runs after the listener call, and each step is skipped when the owner has no ad
        // or no view.
        NativeAd nativeAd = TopOnFeedAd.getNativeAd(this.owner);
        if (nativeAd != null) {
            nativeAd.destory();
        }
        ViewGroup nativeView = TopOnFeedAd.getNativeView(this.owner);
        if (nativeView != null) {
            nativeView.removeAllViews();
        }
    }
}
