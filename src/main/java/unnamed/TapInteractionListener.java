/*
 * Passes TapInterstitialAd interaction events to the AdInterstitialListener held by a
 * TapInterstitialLoader, logging each with the LoadAd given at construction. Show, close and click
 * are forwarded when a listener is set at that moment; valid-show and error are only logged.
 */
package unnamed;

import com.tapsdk.tapad.TapInterstitialAd;
import com.tosin.sdk.loadAd.interstitial.AdInterstitialListener;
import com.tosin.sdk.loadAd.model.LoadAd;

public final class TapInteractionListener implements TapInterstitialAd.InterstitialAdInteractionListener {
    public final TapInterstitialLoader interstitialLoader;
    public final LoadAd loadAd;

    public TapInteractionListener(TapInterstitialLoader tapInterstitialLoader, LoadAd loadAd) {
        this.interstitialLoader = tapInterstitialLoader;
        this.loadAd = loadAd;
    }

    @Override // com.tapsdk.tapad.TapInterstitialAd.InterstitialAdInteractionListener
    public final void onAdShow() {
        AdUtils.logWarning(TapInterstitialLoader.getLogTag(this.interstitialLoader) + "___onAdShow", this.loadAd);
        // The listener is fetched from the loader each time, so while it is null the event becomes
        // a log line only.
        AdInterstitialListener interstitialListener = this.interstitialLoader.getInterstitialListener();
        if (interstitialListener != null) {
            interstitialListener.onShow();
        }
    }

    /**
     * Valid-show is only logged; the listener's onShow comes from onAdShow above.
     */
    @Override // com.tapsdk.tapad.TapInterstitialAd.InterstitialAdInteractionListener
    public final void onAdValidShow() {
        AdUtils.logWarning(TapInterstitialLoader.getLogTag(this.interstitialLoader) + "___onAdValidShow", this.loadAd);
    }

    /**
     * The SDK error carries no details and is not forwarded, so the listener never gets onShowFail
     * from this class.
     */
    @Override // com.tapsdk.tapad.TapInterstitialAd.InterstitialAdInteractionListener
    public final void onAdError() {
        AdUtils.logWarning(TapInterstitialLoader.getLogTag(this.interstitialLoader) + "___onAdError", this.loadAd);
    }

    @Override // com.tapsdk.tapad.TapInterstitialAd.InterstitialAdInteractionListener
    public final void onAdClose() {
        AdUtils.logWarning(TapInterstitialLoader.getLogTag(this.interstitialLoader) + "___onAdClose", this.loadAd);
        AdInterstitialListener interstitialListener = this.interstitialLoader.getInterstitialListener();
        if (interstitialListener != null) {
            interstitialListener.onAdClose();
        }
    }

    /**
     * Clicks map to onClick on the interstitial listener.
     */
    @Override // com.tapsdk.tapad.TapInterstitialAd.InterstitialAdInteractionListener
    public final void onAdClick() {
        AdUtils.logWarning(TapInterstitialLoader.getLogTag(this.interstitialLoader) + "___onAdClick", this.loadAd);
        AdInterstitialListener interstitialListener = this.interstitialLoader.getInterstitialListener();
        if (interstitialListener != null) {
            interstitialListener.onClick();
        }
    }
}
