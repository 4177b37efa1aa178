/*
 * Routes PtgSplashAd interaction events to the AdSplashListener of a MiPaiSplashAd, logging each
 * with the LoadAd captured at construction. Three separate SDK events, dismiss, skip and time
 * over, all end in onAdClose, so the app may receive a close from any of them. Render errors
 * become onShowFail, render success is only logged, and show and click map directly. The splash
 * listener is fetched per event and skipped while null.
 */
package unnamed;

import com.tosin.sdk.loadAd.model.LoadAd;
import com.tosin.sdk.loadAd.splash.AdSplashListener;
import com.tuoxin.adsdk.lib.interf.PtgSplashAd;
import com.tuoxin.adsdk.lib.model.AdError;

public final class SplashAdInteractionCallback implements PtgSplashAd.AdInteractionListener {
    public final MiPaiSplashAd splashAdWrapper;
    public final LoadAd loadAd;

    public SplashAdInteractionCallback(MiPaiSplashAd splashAdWrapper, LoadAd loadAd) {
        this.splashAdWrapper = splashAdWrapper;
        this.loadAd = loadAd;
    }

    /**
     * The dismiss code is logged but not passed on, so the listener cannot tell one dismiss code
     * from another.
     */
    @Override // com.tuoxin.adsdk.lib.interf.PtgSplashAd.AdInteractionListener
    public final void onDismiss(int code) {
        AdUtils.logWarning(MiPaiSplashAd.getTAG(this.splashAdWrapper) + "___onDismiss___" + code, this.loadAd);
        AdSplashListener splashListener = this.splashAdWrapper.getSplashListener();
        if (splashListener != null) {
            splashListener.onAdClose();
        }
    }

    @Override // com.tuoxin.adsdk.lib.interf.PtgSplashAd.AdInteractionListener
    public final void onRenderError(AdError error) {
        // A null error logs as code=null,message=null rather than throwing.
        StringBuilder sb = new StringBuilder();
        sb.append(MiPaiSplashAd.getTAG(this.splashAdWrapper));
        sb.append("___onRenderError___code=");
        sb.append(error != null ? Integer.valueOf(error.getErrorCode()) : null);
        sb.append(",message=");
        sb.append(error != null ? error.getMessage() : null);
        AdUtils.logWarning(sb.toString(), this.loadAd);
        AdSplashListener splashListener = this.splashAdWrapper.getSplashListener();
        if (splashListener != null) {
            // The listener gets its own message with a fixed prefix in place of the tag; for
            // example, code 4001 and message timeout give the prefix followed by
            // code=4001,message=timeout.
            StringBuilder sb2 = new StringBuilder();
            sb2.append("广告渲染失败:code=");
            sb2.append(error != null ? Integer.valueOf(error.getErrorCode()) : null);
            sb2.append(",message=");
            sb2.append(error != null ? error.getMessage() : null);
            splashListener.onShowFail(sb2.toString());
        }
    }

    /**
     * Render success is not forwarded; the app's show signal comes from onAdShow.
     */
    @Override // com.tuoxin.adsdk.lib.interf.PtgSplashAd.AdInteractionListener
    public final void onRenderSuccess() {
        AdUtils.logWarning(MiPaiSplashAd.getTAG(this.splashAdWrapper) + "___onRenderSuccess", this.loadAd);
    }

    @Override // com.tuoxin.adsdk.lib.interf.PtgSplashAd.AdInteractionListener
    public final void onAdShow() {
        AdUtils.logWarning(MiPaiSplashAd.getTAG(this.splashAdWrapper) + "___onAdShow", this.loadAd);
        AdSplashListener splashListener = this.splashAdWrapper.getSplashListener();
        if (splashListener != null) {
            splashListener.onShow();
        }
    }

    /**
     * A skip is reported as a close, the same as dismiss and time over.
     */
    @Override // com.tuoxin.adsdk.lib.interf.PtgSplashAd.AdInteractionListener
    public final void onAdSkip() {
        AdUtils.logWarning(MiPaiSplashAd.getTAG(this.splashAdWrapper) + "___onAdSkip", this.loadAd);
        AdSplashListener splashListener = this.splashAdWrapper.getSplashListener();
        if (splashListener != null) {
            splashListener.onAdClose();
        }
    }

    @Override // com.tuoxin.adsdk.lib.interf.PtgSplashAd.AdInteractionListener
    public final void onAdClicked() {
        AdUtils.logWarning(MiPaiSplashAd.getTAG(this.splashAdWrapper) + "___onAdClicked", this.loadAd);
        AdSplashListener splashListener = this.splashAdWrapper.getSplashListener();
        if (splashListener != null) {
            splashListener.onClick();
        }
    }

    /**
     * Time over is reported as a close as well, so a listener counting closes should expect it
     * from this path too.
     */
    @Override // com.tuoxin.adsdk.lib.interf.PtgSplashAd.AdInteractionListener
    public final void onAdTimeOver() {
        AdUtils.logWarning(MiPaiSplashAd.getTAG(this.splashAdWrapper) + "___onAdTimeOver", this.loadAd);
        AdSplashListener splashListener = this.splashAdWrapper.getSplashListener();
        if (splashListener != null) {
            splashListener.onAdClose();
        }
    }
}
