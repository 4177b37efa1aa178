/*
 * Relays native ad events for FunLinkFeedAd to its AdFeedListener, passing the NativeAdView along.
 * The listener and LoadAd are read from the holder at each event, and every event is logged first.
 * Click, close, failure and impression reach the listener. The video start, progress and end
 * callbacks are only logged. An impression is reported as onADShow. A failure is reported as
 * onShowFail with a text message built from the FLError.
 */
package unnamed;

import com.fl.saas.adx.api.mixNative.NativeAdView;
import com.fl.saas.adx.api.mixNative.NativeEventListener;
import com.fl.saas.adx.base.exception.FLError;
import com.tosin.sdk.loadAd.feedAd.AdFeedListener;

public final class FeedNativeEventForwarder implements NativeEventListener {

    public final FunLinkFeedAd holder;

    public FeedNativeEventForwarder(FunLinkFeedAd funLinkFeedAd) {
        this.holder = funLinkFeedAd;
    }

    @Override // com.fl.saas.adx.api.mixNative.NativeEventListener
    public void onAdClicked(NativeAdView nativeAdView) {
        AdUtils.logWarning(FunLinkFeedAd.getLogTag(this.holder) + "___onAdClicked", this.holder.getLoadAd());
        AdFeedListener feedListener = this.holder.getFeedListener();
        if (feedListener != null) {
            feedListener.onClick(nativeAdView);
        }
    }

    @Override // com.fl.saas.adx.api.mixNative.NativeEventListener
    public void onAdClose(NativeAdView nativeAdView) {
        AdUtils.logWarning(FunLinkFeedAd.getLogTag(this.holder) + "___onAdClose", this.holder.getLoadAd());
        AdFeedListener feedListener = this.holder.getFeedListener();
        if (feedListener != null) {
            feedListener.onAdClose(nativeAdView);
        }
    }

    @Override // com.fl.saas.adx.api.mixNative.NativeEventListener
    public void onAdFailed(NativeAdView nativeAdView, FLError fLError) {
        AdUtils.logWarning(FunLinkFeedAd.getLogTag(this.holder) + "___onAdFailed", this.holder.getLoadAd());
        AdFeedListener feedListener = this.holder.getFeedListener();
        if (feedListener != null) {
            // A null FLError still produces a message: "onAdFailed___code=null__msg=null". For
            // example, code 4001 with msg "timeout" gives "onAdFailed___code=4001__msg=timeout".
            feedListener.onShowFail(nativeAdView, "onAdFailed___code=" + (fLError != null ? Integer.valueOf(fLError.getCode()) : null) + "__msg=" + (fLError != null ? fLError.getMsg() : null));
        }
    }

    @Override // com.fl.saas.adx.api.mixNative.NativeEventListener
    public void onAdImpressed(NativeAdView nativeAdView) {
        AdUtils.logWarning(FunLinkFeedAd.getLogTag(this.holder) + "___onAdImpressed", this.holder.getLoadAd());
        AdFeedListener feedListener = this.holder.getFeedListener();
        if (feedListener != null) {
            // An impression, not a render, is what counts as the ad being shown.
            feedListener.onADShow(nativeAdView);
        }
    }

    @Override // com.fl.saas.adx.api.mixNative.NativeEventListener
    public void onAdVideoEnd(NativeAdView nativeAdView) {
        AdUtils.logWarning(FunLinkFeedAd.getLogTag(this.holder) + "___onAdVideoEnd", this.holder.getLoadAd());
    }

    @Override // com.fl.saas.adx.api.mixNative.NativeEventListener
    public void onAdVideoProgress(NativeAdView nativeAdView, long progress) {
        // Logs on every progress tick, but without the progress value.
        AdUtils.logWarning(FunLinkFeedAd.getLogTag(this.holder) + "___onAdVideoProgress", this.holder.getLoadAd());
    }

    @Override // com.fl.saas.adx.api.mixNative.NativeEventListener
    public void onAdVideoStart(NativeAdView nativeAdView) {
        AdUtils.logWarning(FunLinkFeedAd.getLogTag(this.holder) + "___onAdVideoStart", this.holder.getLoadAd());
    }
}
