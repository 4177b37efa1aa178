/*
 * Forwards splash ad events to the host's AdSplashListener held by a SplashAdLoader3, logging each
 * one under the loader's tag first. Click and show pass straight through, each only when a
 * listener is set. A user skip and the countdown running out both map to onAdClose, so the host
 * receives the same close event for either ending.
 */
package unnamed;

import com.seldenix.ssp.ad.api.splash.SASplashAdInteractionListener;
import com.tosin.sdk.loadAd.splash.AdSplashListener;

public final class SplashAdInteractionAdapter implements SASplashAdInteractionListener {
    public final SplashAdLoader3 splashAd;

    public SplashAdInteractionAdapter(SplashAdLoader3 splash) {
        this.splashAd = splash;
    }

    @Override
    public final void onAdClick() {
        AdUtils.logWarning(SplashAdLoader3.getTag(this.splashAd) + "___onAdClick", this.splashAd.getLoadAd());
        AdSplashListener splashListener = this.splashAd.getSplashListener();
        if (splashListener != null) {
            splashListener.onClick();
        }
    }

    @Override
    public final void onAdShow() {
        AdUtils.logWarning(SplashAdLoader3.getTag(this.splashAd) + "___onAdShow", this.splashAd.getLoadAd());
        AdSplashListener splashListener = this.splashAd.getSplashListener();
        if (splashListener != null) {
            splashListener.onShow();
        }
    }

    /**
     * A skip is reported to the host as a close.
     */
    @Override
    public final void onAdSkip() {
        AdUtils.logWarning(SplashAdLoader3.getTag(this.splashAd) + "___onAdSkip", this.splashAd.getLoadAd());
        AdSplashListener splashListener = this.splashAd.getSplashListener();
        if (splashListener != null) {
            splashListener.onAdClose();
        }
    }

    /**
     * The countdown ending also reports onAdClose; only the log label tells it apart from a skip.
     */
    @Override
    public final void onAdTimeOver() {
        AdUtils.logWarning(SplashAdLoader3.getTag(this.splashAd) + "___onAdTimeOver", this.splashAd.getLoadAd());
        AdSplashListener splashListener = this.splashAd.getSplashListener();
        if (splashListener != null) {
            splashListener.onAdClose();
        }
    }
}
