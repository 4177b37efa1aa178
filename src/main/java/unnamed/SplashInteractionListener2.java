/*
 * Bridges the splash ad callbacks of the ad owned by WelbetiaSplashAd to the owner's
 * AdSplashListener. Each callback logs the owner's tag and the event name with the captured
 * LoadAd, then click, close and show go to onClick, onAdClose and onShow when a listener is set. A
 * show error becomes onShowFail, and a skip is only logged.
 */
package unnamed;

import com.welbetia.sdk.api.AdError;
import com.welbetia.sdk.api.splash.HXSplashAdInteractionListener;
import com.tosin.sdk.loadAd.model.LoadAd;
import com.tosin.sdk.loadAd.splash.AdSplashListener;

public final class SplashInteractionListener2 implements HXSplashAdInteractionListener {
    public final WelbetiaSplashAd owner;
    public final LoadAd loadAd;

    public SplashInteractionListener2(WelbetiaSplashAd welbetiaSplashAd, LoadAd loadAd) {
        this.owner = welbetiaSplashAd;
        this.loadAd = loadAd;
    }

    @Override
    public final void onAdClick() {
        StringBuilder sb = new StringBuilder();
        sb.append(WelbetiaSplashAd.getTag(this.owner)).append("___onAdClick");
        AdUtils.logWarning(sb.toString(), this.loadAd);
        // Looked up per event; if no listener is set the click is only logged.
        AdSplashListener splashListener = this.owner.getSplashListener();
        if (splashListener != null) {
            splashListener.onClick();
        }
    }

    @Override
    public final void onAdClose() {
        StringBuilder sb = new StringBuilder();
        sb.append(WelbetiaSplashAd.getTag(this.owner)).append("___onAdClose");
        AdUtils.logWarning(sb.toString(), this.loadAd);
        AdSplashListener splashListener = this.owner.getSplashListener();
        if (splashListener != null) {
            splashListener.onAdClose();
        }
    }

    @Override
    public final void onAdShow() {
        StringBuilder sb = new StringBuilder();
        sb.append(WelbetiaSplashAd.getTag(this.owner)).append("___onAdShow");
        AdUtils.logWarning(sb.toString(), this.loadAd);
        AdSplashListener splashListener = this.owner.getSplashListener();
        if (splashListener != null) {
            splashListener.onShow();
        }
    }

    @Override
    public final void onAdShowError(AdError adError) {
        StringBuilder sb = new StringBuilder();
        // The error text is not logged here; only the listener receives it.
        sb.append(WelbetiaSplashAd.getTag(this.owner)).append("___onAdShowError");
        AdUtils.logWarning(sb.toString(), this.loadAd);
        AdSplashListener splashListener = this.owner.getSplashListener();
        if (splashListener != null) {
            // Defaults to an empty string so onShowFail never receives null: a null adError and a
            // null message both yield empty text.
            String str = "";
            if (adError != null) {
                str = adError.getMsg();
            }
            splashListener.onShowFail(str == null ? "" : str);
        }
    }

    @Override
    public final void onAdSkip() {
        StringBuilder sb = new StringBuilder();
        sb.append(WelbetiaSplashAd.getTag(this.owner)).append("___onAdSkip");
        // No skip event reaches the splash listener from this class.
        AdUtils.logWarning(sb.toString(), this.loadAd);
    }
}
