/*
 * Logs native feed ad events for a TopOnFeedAd: impressions, clicks, deeplink results, and video
 * start, end and progress. Every message starts with the owner's log tag, and no event is passed
 * to any other listener; each log call gets a null LoadAd.
 */
package unnamed;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;

public final class TopOnFeedEventListener implements ATNativeEventExListener {
    public final TopOnFeedAd feedAd;

    public TopOnFeedEventListener(TopOnFeedAd topOnFeedAd) {
        this.feedAd = topOnFeedAd;
    }

    @Override // com.anythink.nativead.api.ATNativeEventExListener
    public final void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        // The ATAdInfo is joined by string concatenation, so its toString output goes into the log
        // and a null info prints as null.
        AdUtils.logWarning(TopOnFeedAd.getLogTag(this.feedAd) + "___native ad onAdImpressed:___" + atAdInfo, null);
    }

    @Override // com.anythink.nativead.api.ATNativeEventExListener
    public final void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        AdUtils.logWarning(TopOnFeedAd.getLogTag(this.feedAd) + "___onAdClicked:" + atAdInfo, null);
    }

    @Override // com.anythink.nativead.api.ATNativeEventExListener
    public final void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean z) {
        // The boolean from the deeplink callback is appended as true or false after ___status:.
        AdUtils.logWarning(TopOnFeedAd.getLogTag(this.feedAd) + "___onDeeplinkCallback:" + atAdInfo + "___status:" + z, null);
    }

    @Override // com.anythink.nativead.api.ATNativeEventExListener
    public final void onAdVideoStart(ATNativeAdView atNativeAdView) {
        AdUtils.logWarning(TopOnFeedAd.getLogTag(this.feedAd) + "___onAdVideoStart", null);
    }

    @Override // com.anythink.nativead.api.ATNativeEventExListener
    public final void onAdVideoEnd(ATNativeAdView atNativeAdView) {
        AdUtils.logWarning(TopOnFeedAd.getLogTag(this.feedAd) + "___onAdVideoEnd", null);
    }

    @Override // com.anythink.nativead.api.ATNativeEventExListener
    public final void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {
        // Progress is logged on every report as a bare integer, for example
        // ___onAdVideoProgress:3.
        AdUtils.logWarning(TopOnFeedAd.getLogTag(this.feedAd) + "___onAdVideoProgress:" + progress, null);
    }
}
