/*
 * Handles render and interaction events for one express ad loaded by FeedAdLoader. Each render
 * result, success or failure, appends one NativeAdView to the owner's item list and then stores
 * back the value of FeedAdLoader.isAllExpressRendered, so that check runs once per result. Show
 * and click events go to the owner's draw listener without logging.
 */
package unnamed;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tosin.sdk.loadAd.feedAd.AdDrawListener;
import com.tosin.sdk.loadAd.model.NativeAdView;

public final class FeedInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final FeedAdLoader owner;
    public final TTNativeExpressAd expressAd;

    public FeedInteractionListener(FeedAdLoader feedAdLoader, TTNativeExpressAd expressAd) {
        this.owner = feedAdLoader;
        this.expressAd = expressAd;
    }

    @Override
    public final void onRenderSuccess(View view, float width, float height) {
        StringBuilder s = new StringBuilder();
        s.append(FeedAdLoader.getTag(this.owner)).append("___onRenderSuccess");
        AdUtils.logWarning(s.toString(), owner.getLoadAd());
        // Uses the express ad's own view rather than the callback's view argument; the second
        // argument is 0 where NativeAdInteractionListener passes a price.
        owner.getItems().add(new NativeAdView(expressAd.getExpressAdView(), 0));
        FeedAdLoader.setAllExpressRendered(owner, FeedAdLoader.isAllExpressRendered(owner));
    }

    @Override
    public final void onAdShow(View view, int arg) {
        AdDrawListener drawListener = owner.getDrawListener();
        if (drawListener != null) {
            drawListener.onShow();
        }
    }

    @Override
    public final void onAdClicked(View view, int arg) {
        AdDrawListener drawListener = owner.getDrawListener();
        if (drawListener != null) {
            drawListener.onClick();
        }
    }

    @Override
    public final void onRenderFail(View view, String str, int i) {
        StringBuilder s = new StringBuilder();
        s.append(FeedAdLoader.getTag(this.owner)).append("___onRenderFail___code=").append(i).append(",message=").append(str);
        AdUtils.logWarning(s.toString(), owner.getLoadAd());
        // An empty NativeAdView keeps one entry per ad even when rendering fails.
        owner.getItems().add(new NativeAdView());
        FeedAdLoader.setAllExpressRendered(owner, FeedAdLoader.isAllExpressRendered(owner));
    }
}
