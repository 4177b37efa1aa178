/*
 * Handles render, show and click events for one mediation feed ad loaded by FeedAdLoader. Render
 * success appends a NativeAdView wrapping the ad's own view, render failure appends an empty one,
 * and after either it stores back FeedAdLoader.isAllRendered, a different flag pair from the
 * express listener's. Show and click are logged and then passed to the owner's draw listener when
 * one is set.
 */
package unnamed;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.tosin.sdk.loadAd.feedAd.AdDrawListener;
import com.tosin.sdk.loadAd.model.NativeAdView;

public final class FeedRenderListener implements MediationExpressRenderListener {
    public final FeedAdLoader owner;
    /**
     * Holds the feed ad object, not a view; its getAdView supplies the view stored on success.
     */
    public final com.bytedance.sdk.openadsdk.TTFeedAd adView;

    public FeedRenderListener(FeedAdLoader feedAdLoader, com.bytedance.sdk.openadsdk.TTFeedAd ad) {
        this.owner = feedAdLoader;
        this.adView = ad;
    }

    @Override
    public final void onRenderSuccess(View view, float f, float f2, boolean z) {
        StringBuilder s = new StringBuilder();
        s.append(FeedAdLoader.getTag(this.owner)).append("___onRenderSuccess");
        AdUtils.logWarning(s.toString(), owner.getLoadAd());
        // The callback's view, width, height and boolean arguments are ignored; 0 is passed where
        // the native listener passes a price.
        owner.getItems().add(new NativeAdView(this.adView.getAdView(), 0));
        FeedAdLoader.setAllRendered(owner, FeedAdLoader.isAllRendered(owner));
    }

    @Override
    public final void onAdShow() {
        StringBuilder s = new StringBuilder();
        s.append(FeedAdLoader.getTag(this.owner)).append("___onAdShow");
        AdUtils.logWarning(s.toString(), owner.getLoadAd());
        AdDrawListener drawListener = owner.getDrawListener();
        if (drawListener != null) {
            drawListener.onShow();
        }
    }

    @Override
    public final void onAdClick() {
        StringBuilder s = new StringBuilder();
        s.append(FeedAdLoader.getTag(this.owner)).append("___onAdClick");
        AdUtils.logWarning(s.toString(), owner.getLoadAd());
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
        owner.getItems().add(new NativeAdView());
        FeedAdLoader.setAllRendered(owner, FeedAdLoader.isAllRendered(owner));
    }
}
