/*
 * Interaction listener for one RecyclerAdData of a MeishuFeedAdLoader. Clicks, exposures and
 * closes go to the owner's AdFeedListener with that ad's express view, and render results are
 * gathered in the owner's item list. Every render success or error appends one NativeAdView and
 * then passes the owner's ad list to handleLoadResult; a success also adds the ad's price to the
 * owner's running price.
 */
package unnamed;

import android.view.View;

import com.meishu.sdk.core.ad.recycler.FeedExpressAdInteractionListener;
import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.utils.ResultBean;
import com.tosin.sdk.loadAd.feedAd.AdFeedListener;
import com.tosin.sdk.loadAd.model.LoadAd;
import com.tosin.sdk.loadAd.model.NativeAdView;

import java.util.List;

public final class FeedExpressInteractionListener implements FeedExpressAdInteractionListener {
    public final MeishuFeedAdLoader owner;
    public final LoadAd loadAd;
    public final RecyclerAdData adData;

    public FeedExpressInteractionListener(MeishuFeedAdLoader owner, LoadAd loadAd, RecyclerAdData adData) {
        this.owner = owner;
        this.loadAd = loadAd;
        this.adData = adData;
    }

    @Override
    public void onAdClicked() {
        AdUtils.logWarning(MeishuFeedAdLoader.getLogPrefix(this.owner) + "___onAdClicked", this.loadAd);
        AdFeedListener it = this.owner.getFeedListener();
        if (it != null) {
            it.onClick(this.adData.getExpressView());
        }
    }

    @Override
    public void onAdExposure() {
        AdUtils.logWarning(MeishuFeedAdLoader.getLogPrefix(this.owner) + "___onAdExposure", this.loadAd);
        AdFeedListener it = this.owner.getFeedListener();
        if (it != null) {
            it.onADShow(this.adData.getExpressView());
        }
    }

    @Override
    public void onAdClosed() {
        AdUtils.logWarning(MeishuFeedAdLoader.getLogPrefix(this.owner) + "___onAdClosed", this.loadAd);
        AdFeedListener it = this.owner.getFeedListener();
        if (it != null) {
            it.onAdClose(this.adData.getExpressView());
        }
    }

    @Override
    public void onRenderSuccess() {
        // The logged count is the size of the item list before this ad is appended.
        AdUtils.logWarning(MeishuFeedAdLoader.getLogPrefix(this.owner) + "___onRenderSuccess___" + this.owner.getItems().size(), this.loadAd);
        List<NativeAdView> currList = this.owner.getItems();
        View expressView = this.adData.getExpressView();
        ResultBean data = this.adData.getData();
        // A missing ResultBean gives price 0 for both the stored item and the sum: rendered ads
        // priced 30 and 20 plus one with no data leave the owner's price at 50.
        currList.add(new NativeAdView(expressView, Integer.valueOf(data != null ? data.getPrice() : 0)));
        MeishuFeedAdLoader loader = this.owner;
        // Only a rendered ad adds its price to the bid, which is the sum over the rendered ads.
        loader.setPrice(loader.getPrice() + (data != null ? data.getPrice() : 0));
        MeishuFeedAdLoader.handleLoadResult(loader, MeishuFeedAdLoader.getAdList(loader));
    }

    @Override
    public void onRenderError(int errorCode, String errMsg) {
        AdUtils.logWarning(MeishuFeedAdLoader.getLogPrefix(this.owner) + "___onRenderError,errorCode=" + errorCode + ",errMsg=" + errMsg, this.loadAd);
        // A render error appends an empty placeholder and leaves the owner's price unchanged.
        this.owner.getItems().add(new NativeAdView());
        MeishuFeedAdLoader loader = this.owner;
        MeishuFeedAdLoader.handleLoadResult(loader, MeishuFeedAdLoader.getAdList(loader));
    }
}
