/*
 * Interaction listener for one NativeExpressAd of a UbixFeedAdLoader. Clicks, closes, exposures
 * and exposure failures go to the owner's AdFeedListener with the ad's express view, and render
 * results feed the owner's item list. Every render success or failure appends one NativeAdView and
 * then passes the owner's ad list to onAdsLoaded. Interaction events are logged with the owner's
 * tag and the LoadAd given at construction; render results are not logged here.
 */
package unnamed;

import android.view.View;

import com.tosin.sdk.loadAd.feedAd.AdFeedListener;
import com.tosin.sdk.loadAd.model.LoadAd;
import com.tosin.sdk.loadAd.model.NativeAdView;
import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.nativee.express.NativeExpressAd;
import com.ubix.ssp.open.nativee.express.UBiXNativeExpressInteractionListener;

public final class UbixNativeExpressListener2 implements UBiXNativeExpressInteractionListener {
    public final UbixFeedAdLoader owner;
    public final LoadAd loadAd;
    public final NativeExpressAd nativeExpressAd;

    public UbixNativeExpressListener2(UbixFeedAdLoader owner, LoadAd loadAd, NativeExpressAd nativeExpressAd) {
        this.owner = owner;
        this.loadAd = loadAd;
        this.nativeExpressAd = nativeExpressAd;
    }

    @Override
    public void onAdClicked(View adView) {
        AdUtils.logWarning(UbixFeedAdLoader.getTag(this.owner) + "___onAdClicked", this.loadAd);
        AdFeedListener it = this.owner.getFeedListener();
        if (it != null) {
            it.onClick(this.nativeExpressAd.getNativeExpressView());
        }
    }

    @Override
    public void onAdClosed() {
        AdUtils.logWarning(UbixFeedAdLoader.getTag(this.owner) + "___onAdClosed", this.loadAd);
        AdFeedListener it = this.owner.getFeedListener();
        if (it != null) {
            it.onAdClose(this.nativeExpressAd.getNativeExpressView());
        }
    }

    @Override
    public void onAdExposed() {
        AdUtils.logWarning(UbixFeedAdLoader.getTag(this.owner) + "___onAdExposed", this.loadAd);
        AdFeedListener it = this.owner.getFeedListener();
        if (it != null) {
            it.onADShow(this.nativeExpressAd.getNativeExpressView());
        }
    }

    @Override
    public void onAdExposeFailed(AdError error) {
        // A null AdError prints its code and message as null, and the same code and message text
        // is repeated in the onShowFail reason.
        AdUtils.logWarning(UbixFeedAdLoader.getTag(this.owner) + "___onAdExposeFailed___code=" + (error != null ? Integer.valueOf(error.getErrorCode()) : null) + ",msg=" + (error != null ? error.getErrorMessage() : null), this.loadAd);
        AdFeedListener it = this.owner.getFeedListener();
        if (it != null) {
            it.onShowFail(this.nativeExpressAd.getNativeExpressView(), "onAdExposeFailed___code=" + (error != null ? Integer.valueOf(error.getErrorCode()) : null) + ",msg=" + (error != null ? error.getErrorMessage() : null));
        }
    }

    @Override
    public void onAdRenderSucceed(View adView) {
        // The SDK's long price is narrowed with an int cast, so 120L stores 120, and a null ad
        // stores 0.
        this.owner.getItems().add(new NativeAdView(adView, Integer.valueOf((int) (this.nativeExpressAd != null ? this.nativeExpressAd.getPrice() : 0L))));
        UbixFeedAdLoader loader = this.owner;
        UbixFeedAdLoader.onAdsLoaded(loader, UbixFeedAdLoader.getAdList(loader));
    }

    @Override
    public void onAdRenderFailed(AdError error) {
        // A failed render appends an empty placeholder, so it is counted like a success before
        // onAdsLoaded runs; the AdError is not read.
        this.owner.getItems().add(new NativeAdView());
        UbixFeedAdLoader loader = this.owner;
        UbixFeedAdLoader.onAdsLoaded(loader, UbixFeedAdLoader.getAdList(loader));
    }
}
