/*
 * Handles render and interaction events for one NativeExpressAd inside a FeedAdLoader3 batch. Each
 * render result, success or failure, appends one NativeAdView to the loader's shared item list and
 * then calls handleAdsReceived with the loader's ads, so the loader gets one entry per ad that
 * reported. Clicks, closes and presentation are logged and passed to the loader's AdFeedListener
 * when one is set.
 */
package unnamed;

import android.view.View;

import com.valnolix.ads.core.modle.AdError;
import com.valnolix.ads.core.nativeex.ValnoLixNativeExpressADListener;
import com.valnolix.ads.core.nativeex.NativeExpressAd;
import com.tosin.sdk.loadAd.feedAd.AdFeedListener;
import com.tosin.sdk.loadAd.model.LoadAd;
import com.tosin.sdk.loadAd.model.NativeAdView;

public final class NativeRenderListener implements ValnoLixNativeExpressADListener {
    public final FeedAdLoader3 feedAdLoader;
    public final LoadAd loadAd;
    public final NativeExpressAd nativeExpressAd;

    public NativeRenderListener(FeedAdLoader3 feedAdLoader3, LoadAd loadAd, NativeExpressAd nativeExpressAd) {
        this.feedAdLoader = feedAdLoader3;
        this.loadAd = loadAd;
        this.nativeExpressAd = nativeExpressAd;
    }

    @Override // com.valnolix.ads.core.nativeex.ValnoLixNativeExpressADListener
    public final void onRenderSuccess(View view) {
        AdUtils.logWarning(FeedAdLoader3.getTAG(this.feedAdLoader) + "___onAdRenderSuccess", this.loadAd);
        // The rendered view is stored with the ad's eCPM narrowed to int; if getEcpm returns a
        // fractional value such as 12.9, 12 is kept.
        this.feedAdLoader.getItems().add(new NativeAdView(view, Integer.valueOf((int) this.nativeExpressAd.getEcpm())));
        // handleAdsReceived runs after every append, so each call sees the item list as it has
        // grown so far, not only the finished batch.
        FeedAdLoader3.handleAdsReceived(this.feedAdLoader, FeedAdLoader3.getAds(this.feedAdLoader));
    }

    @Override // com.valnolix.ads.core.nativeex.ValnoLixNativeExpressADListener
    public final void onRenderFail(AdError error) {
        // The failure reaches the app before the empty entry is added, with a reason built from
        // the error's code and message; a null error yields onRenderFail:code=null,msg=null.
        AdFeedListener feedListener = this.feedAdLoader.getFeedListener();
        if (feedListener != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("onRenderFail:code=");
            sb.append(error != null ? Integer.valueOf(error.getCode()) : null);
            sb.append(",msg=");
            sb.append(error != null ? error.getMessage() : null);
            feedListener.onShowFail(null, sb.toString());
        }
        AdUtils.logWarning(FeedAdLoader3.getTAG(this.feedAdLoader) + "___onRenderFail", this.loadAd);
        // A failed render still adds an empty entry so the batch can complete.
        this.feedAdLoader.getItems().add(new NativeAdView());
        FeedAdLoader3.handleAdsReceived(this.feedAdLoader, FeedAdLoader3.getAds(this.feedAdLoader));
    }

    @Override // com.valnolix.ads.core.nativeex.ValnoLixNativeExpressADListener
    public final void onAdClicked() {
        AdUtils.logWarning(FeedAdLoader3.getTAG(this.feedAdLoader) + "___onAdClicked", this.loadAd);
        AdFeedListener feedListener = this.feedAdLoader.getFeedListener();
        if (feedListener != null) {
            // The SDK click callback supplies no view, so null is passed to onClick.
            feedListener.onClick(null);
        }
    }

    @Override // com.valnolix.ads.core.nativeex.ValnoLixNativeExpressADListener
    public final void onAdClosed(View view) {
        // Unlike click and present, the close callback hands the SDK's view on to the feed
        // listener.
        AdUtils.logWarning(FeedAdLoader3.getTAG(this.feedAdLoader) + "___onAdClosed", this.loadAd);
        AdFeedListener feedListener = this.feedAdLoader.getFeedListener();
        if (feedListener != null) {
            feedListener.onAdClose(view);
        }
    }

    @Override // com.valnolix.ads.core.nativeex.ValnoLixNativeExpressADListener
    public final void onAdPresent() {
        AdUtils.logWarning(FeedAdLoader3.getTAG(this.feedAdLoader) + "___onAdPresent", this.loadAd);
        AdFeedListener feedListener = this.feedAdLoader.getFeedListener();
        if (feedListener != null) {
            // Presentation is reported as onADShow, again without a view.
            feedListener.onADShow(null);
        }
    }
}
