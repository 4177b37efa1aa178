/*
 * Relays KsInterstitialAd interaction and video events to the AdInterstitialListener of a
 * KsInterstitialLoader. Each event is first logged with the loader's tag and LoadAd. Clicks,
 * shows, closes and video errors are then forwarded if a listener is present at that moment, while
 * page dismiss, video start, video end and skip are only logged. The listener is fetched from the
 * loader per event, so it can be replaced or cleared between calls.
 */
package unnamed;

import com.kwad.sdk.api.KsInterstitialAd;
import com.tosin.sdk.loadAd.interstitial.AdInterstitialListener;

public final class KsInteractionListener implements KsInterstitialAd.AdInteractionListener {
    public final KsInterstitialLoader interstitialLoader;

    public KsInteractionListener(KsInterstitialLoader ksInterstitialLoader) {
        this.interstitialLoader = ksInterstitialLoader;
    }

    @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
    public final void onAdClicked() {
        AdUtils.logWarning(KsInterstitialLoader.getLogTag(this.interstitialLoader) + "___onAdClicked", this.interstitialLoader.getLoadAd());
        // A null listener means the event ends after the log line; no call is queued for a
        // listener attached later.
        AdInterstitialListener interstitialListener = this.interstitialLoader.getInterstitialListener();
        if (interstitialListener != null) {
            interstitialListener.onClick();
        }
    }

    @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
    public final void onAdShow() {
        AdUtils.logWarning(KsInterstitialLoader.getLogTag(this.interstitialLoader) + "___onAdShow", this.interstitialLoader.getLoadAd());
        AdInterstitialListener interstitialListener = this.interstitialLoader.getInterstitialListener();
        if (interstitialListener != null) {
            interstitialListener.onShow();
        }
    }

    /**
     * Closing reaches the app only through this callback; the dismiss and skip events below do not
     * produce onAdClose.
     */
    @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
    public final void onAdClosed() {
        AdUtils.logWarning(KsInterstitialLoader.getLogTag(this.interstitialLoader) + "___onAdClosed", this.interstitialLoader.getLoadAd());
        AdInterstitialListener interstitialListener = this.interstitialLoader.getInterstitialListener();
        if (interstitialListener != null) {
            interstitialListener.onAdClose();
        }
    }

    /**
     * Page dismiss is only logged; the close the listener sees comes from onAdClosed above.
     */
    @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
    public final void onPageDismiss() {
        AdUtils.logWarning(KsInterstitialLoader.getLogTag(this.interstitialLoader) + "___onPageDismiss", this.interstitialLoader.getLoadAd());
    }

    /**
     * Both integers from the SDK go into the log and into the failure reason, for example code 5
     * and extra 0 give the reason onVideoPlayError___code=5___extra=0.
     */
    @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
    public final void onVideoPlayError(int code, int extra) {
        AdUtils.logWarning(KsInterstitialLoader.getLogTag(this.interstitialLoader) + "___onVideoPlayError___code=" + code + "___extra=" + extra, this.interstitialLoader.getLoadAd());
        AdInterstitialListener interstitialListener = this.interstitialLoader.getInterstitialListener();
        if (interstitialListener != null) {
            interstitialListener.onShowFail("onVideoPlayError___code=" + code + "___extra=" + extra);
        }
    }

    /**
     * Video start and end are logged only; the listener's onShow comes from onAdShow instead.
     */
    @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
    public final void onVideoPlayStart() {
        AdUtils.logWarning(KsInterstitialLoader.getLogTag(this.interstitialLoader) + "___onVideoPlayStart", this.interstitialLoader.getLoadAd());
    }

    @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
    public final void onVideoPlayEnd() {
        AdUtils.logWarning(KsInterstitialLoader.getLogTag(this.interstitialLoader) + "___onVideoPlayEnd", this.interstitialLoader.getLoadAd());
    }

    /**
     * A skip is not turned into a close here, so the listener learns of closing only through
     * onAdClosed.
     */
    @Override // com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener
    public final void onSkippedAd() {
        AdUtils.logWarning(KsInterstitialLoader.getLogTag(this.interstitialLoader) + "___onSkippedAd", this.interstitialLoader.getLoadAd());
    }
}
