/*
 * Handles display, click, close and render events for one native ad owned by NativeFeedAd.
 * Display, close and click are logged and forwarded to the owner's feed listener with the view the
 * SDK supplies. Each render result, success or failure, appends one NativeAdView to the owner's
 * items and then calls NativeFeedAd.onAdsReceived with the list captured at construction, so that
 * call is made once per render result.
 */
package unnamed;

import android.view.View;

import com.kuaiyou.open.NativeAd;
import com.kuaiyou.open.interfaces.AdNativeInteractionListener;
import com.tosin.sdk.loadAd.feedAd.AdFeedListener;
import com.tosin.sdk.loadAd.model.LoadAd;
import com.tosin.sdk.loadAd.model.NativeAdView;

import java.util.ArrayList;

public final class NativeAdInteractionListener implements AdNativeInteractionListener {
    public final NativeFeedAd owner;
    public final LoadAd loadAd;
    public final NativeAd nativeAd;
    /**
     * Raw ArrayList kept by reference and handed unchanged to onAdsReceived after every render
     * result.
     */
    public final ArrayList adList;

    public NativeAdInteractionListener(NativeFeedAd nativeFeedAd, LoadAd loadAd, NativeAd nativeAd, ArrayList<NativeAd> arrayList) {
        this.owner = nativeFeedAd;
        this.loadAd = loadAd;
        this.nativeAd = nativeAd;
        this.adList = arrayList;
    }

    @Override
    public final void onNativeViewDisplayed(View view) {
        StringBuilder sb = new StringBuilder();
        sb.append(NativeFeedAd.getLogTag(this.owner)).append("___onNativeViewDisplayed");
        AdUtils.logWarning(sb.toString(), this.loadAd);
        AdFeedListener feedListener = this.owner.getFeedListener();
        if (feedListener != null) {
            // Forwards the view given to this callback, not the stored nativeAd's view.
            feedListener.onADShow(view);
        }
    }

    @Override
    public final void onAdClosed(View view) {
        StringBuilder sb = new StringBuilder();
        sb.append(NativeFeedAd.getLogTag(this.owner)).append("___onAdClosed");
        AdUtils.logWarning(sb.toString(), this.loadAd);
        AdFeedListener feedListener = this.owner.getFeedListener();
        if (feedListener != null) {
            feedListener.onAdClose(view);
        }
    }

    @Override
    public final void onNativeViewClicked(View view) {
        StringBuilder sb = new StringBuilder();
        sb.append(NativeFeedAd.getLogTag(this.owner)).append("___onNativeViewClicked");
        AdUtils.logWarning(sb.toString(), this.loadAd);
        AdFeedListener feedListener = this.owner.getFeedListener();
        if (feedListener != null) {
            feedListener.onClick(view);
        }
    }

    @Override
    public final void onNativeViewRendered(View view) {
        StringBuilder sb = new StringBuilder();
        sb.append(NativeFeedAd.getLogTag(this.owner)).append("___onNativeViewRendered");
        AdUtils.logWarning(sb.toString(), this.loadAd);
        // Pairs the ad's rendered view with its price cast to int, which drops any fractional
        // part, e.g. 12.9 becomes 12.
        this.owner.getItems().add(
                new NativeAdView(
                        this.nativeAd.getNativeView(),
                        Integer.valueOf((int) this.nativeAd.getPrice()))
        );
        // Runs after the add, so onAdsReceived sees an item count that already includes this ad.
        NativeFeedAd.onAdsReceived(this.owner, adList);
    }

    @Override
    public final void onNativeViewRenderFailed(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(NativeFeedAd.getLogTag(this.owner)).append("___onNativeViewRenderFailed___error=").append(str);
        // The error text is only logged; the feed listener is not told about the failure here.
        AdUtils.logWarning(sb.toString(), this.loadAd);
        // A failure still adds an entry with a null view and no price, so the item count grows on
        // both success and failure.
        this.owner.getItems().add(new NativeAdView());
        NativeFeedAd.onAdsReceived(this.owner, adList);
    }
}
