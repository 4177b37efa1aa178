/*
 * Per-ad listener for a FeedAdLoader2 express feed ad: clicks and exposures go to the owner's
 * AdFeedListener with the response's express view, and render results are collected in the owner's
 * item list. Each render result, success or failure, adds one NativeAdView and then passes the
 * owner's express ads to handleAdReceived.
 */
package unnamed;

import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.tosin.sdk.loadAd.feedAd.AdFeedListener;
import com.tosin.sdk.loadAd.model.NativeAdView;

import java.util.List;

public final class ExpressFeedInteractionListener implements ExpressResponse.ExpressInteractionListener {
    public final FeedAdLoader2 owner;
    public final ExpressResponse response;

    public ExpressFeedInteractionListener(FeedAdLoader2 owner, ExpressResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onAdClick() {
        AdUtils.logWarning(FeedAdLoader2.getLoadTag(this.owner) + "___onAdClick", this.owner.getLoadAd());
        AdFeedListener it = this.owner.getFeedListener();
        if (it != null) {
            it.onClick(this.response.getExpressAdView());
        }
    }

    @Override
    public void onAdUnionClick() {
        // A union click is only logged and does not reach onClick.
        AdUtils.logWarning(FeedAdLoader2.getLoadTag(this.owner) + "___onAdUnionClick", this.owner.getLoadAd());
    }

    @Override
    public void onAdExposed() {
        AdUtils.logWarning(FeedAdLoader2.getLoadTag(this.owner) + "___onAdExposed", this.owner.getLoadAd());
        AdFeedListener it = this.owner.getFeedListener();
        if (it != null) {
            it.onADShow(this.response.getExpressAdView());
        }
    }

    @Override
    public void onAdRenderSuccess(View adView, float width, float height) {
        AdUtils.logWarning(FeedAdLoader2.getLoadTag(this.owner) + "___onRenderSuccess", this.owner.getLoadAd());
        List<NativeAdView> items = this.owner.getItems();
        // A non-empty level goes through Integer.parseInt, so "15" gives price 15, and text that
        // is not a whole number throws NumberFormatException out of this callback.
        String ecpmLevel = this.response != null ? this.response.getECPMLevel() : null;
        // an absent or empty eCPM level counts as price 0
        items.add(new NativeAdView(adView, Integer.valueOf((ecpmLevel == null || ecpmLevel.length() == 0) ? 0 : Integer.parseInt(ecpmLevel))));
        FeedAdLoader2 loader = this.owner;
        FeedAdLoader2.handleAdReceived(loader, FeedAdLoader2.getExpressAds(loader));
    }

    @Override
    public void onAdRenderFail(View adView, String errorMessage, int errorCode) {
        AdUtils.logWarning(FeedAdLoader2.getLoadTag(this.owner) + "___onAdRenderFail___code=" + errorCode + ",message=" + errorMessage, this.owner.getLoadAd());
        // A failed render still adds a placeholder NativeAdView with no view or price, so the item
        // count grows by one per render result, as on success.
        this.owner.getItems().add(new NativeAdView());
        FeedAdLoader2 loader = this.owner;
        FeedAdLoader2.handleAdReceived(loader, FeedAdLoader2.getExpressAds(loader));
    }
}
