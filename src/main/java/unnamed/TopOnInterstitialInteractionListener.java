/*
 * Relays show, show error, click and close events from HXInterstitialAdInteractionListener to the
 * AdInterstitialListener of a WelbetiaInterstitialAdapter, logging each first with the captured
 * LoadAd. The listener is read from the adapter per event, and events are dropped after logging
 * while it is null.
 */
package unnamed;

import com.welbetia.sdk.api.AdError;
import com.welbetia.sdk.api.interstitial.HXInterstitialAdInteractionListener;
import com.tosin.sdk.loadAd.interstitial.AdInterstitialListener;
import com.tosin.sdk.loadAd.model.LoadAd;

public final class TopOnInterstitialInteractionListener implements HXInterstitialAdInteractionListener {
    public final WelbetiaInterstitialAdapter interstitialAdapter;
    public final LoadAd loadAd;

    public TopOnInterstitialInteractionListener(WelbetiaInterstitialAdapter welbetiaInterstitialAdapter, LoadAd loadAd) {
        this.interstitialAdapter = welbetiaInterstitialAdapter;
        this.loadAd = loadAd;
    }

    @Override // com.welbetia.sdk.api.interstitial.HXInterstitialAdInteractionListener
    public final void onAdShow() {
        AdUtils.logWarning(WelbetiaInterstitialAdapter.getTAG(this.interstitialAdapter) + "___onAdShow", this.loadAd);
        AdInterstitialListener interstitialListener = this.interstitialAdapter.getInterstitialListener();
        if (interstitialListener != null) {
            interstitialListener.onShow();
        }
    }

    @Override // com.welbetia.sdk.api.interstitial.HXInterstitialAdInteractionListener
    public final void onAdShowError(AdError error) {
        // The log line carries only the event name; the error text goes to the listener alone.
        AdUtils.logWarning(WelbetiaInterstitialAdapter.getTAG(this.interstitialAdapter) + "___onAdShowError", this.loadAd);
        AdInterstitialListener interstitialListener = this.interstitialAdapter.getInterstitialListener();
        if (interstitialListener != null) {
            // A null error and a null message both end as an empty string, so onShowFail never
            // receives null from here.
            String msg = null;
            if (error != null) {
                msg = error.getMsg();
            }
            interstitialListener.onShowFail(msg != null ? msg : "");
        }
    }

    @Override // com.welbetia.sdk.api.interstitial.HXInterstitialAdInteractionListener
    public final void onAdClick() {
        AdUtils.logWarning(WelbetiaInterstitialAdapter.getTAG(this.interstitialAdapter) + "___onAdClick", this.loadAd);
        AdInterstitialListener interstitialListener = this.interstitialAdapter.getInterstitialListener();
        if (interstitialListener != null) {
            interstitialListener.onClick();
        }
    }

    /**
     * Close is forwarded as onAdClose with no arguments.
     */
    @Override // com.welbetia.sdk.api.interstitial.HXInterstitialAdInteractionListener
    public final void onAdClose() {
        AdUtils.logWarning(WelbetiaInterstitialAdapter.getTAG(this.interstitialAdapter) + "___onAdClose", this.loadAd);
        AdInterstitialListener interstitialListener = this.interstitialAdapter.getInterstitialListener();
        if (interstitialListener != null) {
            interstitialListener.onAdClose();
        }
    }
}
