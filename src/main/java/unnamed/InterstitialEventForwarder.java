/*
 * Relays interstitial interaction events to InterstitialMsLoader's AdInterstitialListener, and
 * logs each with the loader's tag. Exposure is reported as onShow, click as onClick and close as
 * onAdClose. The listener is fetched per event, and a null listener skips only the relay.
 */
package unnamed;

import com.meishu.sdk.core.loader.InteractionListener;
import com.tosin.sdk.loadAd.interstitial.AdInterstitialListener;
import com.tosin.sdk.loadAd.model.LoadAd;

public final class InterstitialEventForwarder implements InteractionListener {

    public final InterstitialMsLoader holder;
    /**
     * Captured at construction, so logs refer to the ad this listener was attached to, even if the
     * holder later loads another.
     */
    public final LoadAd loadAd;

    public InterstitialEventForwarder(InterstitialMsLoader interstitialMsLoader, LoadAd loadAd2) {
        this.holder = interstitialMsLoader;
        this.loadAd = loadAd2;
    }

    @Override
    public void onAdExposure() {
        // Exposure is the event treated as the interstitial being shown.
        AdUtils.logWarning(InterstitialMsLoader.getLogTag(this.holder) + "___onAdExposure", this.loadAd);
        AdInterstitialListener interstitialListener = this.holder.getInterstitialListener();
        if (interstitialListener != null) {
            interstitialListener.onShow();
        }
    }

    @Override
    public void onAdClicked() {
        AdUtils.logWarning(InterstitialMsLoader.getLogTag(this.holder) + "___onAdClicked", this.loadAd);
        AdInterstitialListener interstitialListener = this.holder.getInterstitialListener();
        if (interstitialListener != null) {
            interstitialListener.onClick();
        }
    }

    @Override
    public void onAdClosed() {
        AdUtils.logWarning(InterstitialMsLoader.getLogTag(this.holder) + "___onAdClosed", this.loadAd);
        AdInterstitialListener interstitialListener = this.holder.getInterstitialListener();
        if (interstitialListener != null) {
            interstitialListener.onAdClose();
        }
    }
}
