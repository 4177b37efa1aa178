/*
 * Forwards interstitial ad events to the host's AdInterstitialListener through a
 * SaInterstitialAdapter. Each handler logs the event under the adapter's log prefix with its
 * LoadAd, then reads the listener and calls the matching host method only if it is non-null. Click
 * maps to onClick, dismiss to onAdClose, error to onShowFail and show to onShow. A skipped video
 * produces a log line only.
 */
package unnamed;

import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAdInteractionListener;
import com.tosin.sdk.loadAd.interstitial.AdInterstitialListener;

public final class InterstitialAdInteractionAdapter implements SAInterstitialAdInteractionListener {
    /**
     * Adapter that supplies the log prefix, the LoadAd and the current interstitial listener for
     * every event.
     */
    public final SaInterstitialAdapter interstitialAd;

    public InterstitialAdInteractionAdapter(SaInterstitialAdapter ad) {
        this.interstitialAd = ad;
    }

    @Override
    public final void onAdClick() {
        AdUtils.logWarning(SaInterstitialAdapter.getLogPrefix(this.interstitialAd) + "___onAdClick", this.interstitialAd.getLoadAd());
        AdInterstitialListener interstitialListener = this.interstitialAd.getInterstitialListener();
        if (interstitialListener != null) {
            interstitialListener.onClick();
        }
    }

    /**
     * Dismissal is the only event in this class that produces onAdClose.
     */
    @Override
    public final void onAdDismiss() {
        AdUtils.logWarning(SaInterstitialAdapter.getLogPrefix(this.interstitialAd) + "___onAdDismiss", this.interstitialAd.getLoadAd());
        AdInterstitialListener interstitialListener = this.interstitialAd.getInterstitialListener();
        if (interstitialListener != null) {
            interstitialListener.onAdClose();
        }
    }

    /**
     * Code 4 with message "m" logs "___onAdError___code=4___msg=m" and sends
     * "onAdError,code=4___msg=m" to the host; a null message prints as "null" through string
     * concatenation.
     */
    @Override
    public final void onAdError(int code, String message) {
        AdUtils.logWarning(SaInterstitialAdapter.getLogPrefix(this.interstitialAd) + "___onAdError___code=" + code + "___msg=" + message, this.interstitialAd.getLoadAd());
        AdInterstitialListener interstitialListener = this.interstitialAd.getInterstitialListener();
        if (interstitialListener != null) {
            interstitialListener.onShowFail("onAdError,code=" + code + "___msg=" + message);
        }
    }

    @Override
    public final void onAdShow() {
        AdUtils.logWarning(SaInterstitialAdapter.getLogPrefix(this.interstitialAd) + "___onAdShow", this.interstitialAd.getLoadAd());
        AdInterstitialListener interstitialListener = this.interstitialAd.getInterstitialListener();
        if (interstitialListener != null) {
            interstitialListener.onShow();
        }
    }

    @Override
    public final void onSkippedVideo() {
        // Only logged, and the host gets no separate skip event: the SDK closes the ad after a skip,
        // and that close reaches the host through onAdDismiss.
        AdUtils.logWarning(SaInterstitialAdapter.getLogPrefix(this.interstitialAd) + "___onSkippedVideo", this.interstitialAd.getLoadAd());
    }
}
