/*
 * Relays splash screen events of a SplashAd2 to the host's AdSplashListener after logging each one
 * under the holder's tag. Show start becomes onShow, click becomes onClick, and both the natural
 * end and a skip become onAdClose. Show errors become onShowFail with their code and message. The
 * three download tips dialog events are only logged and never reach the host.
 */
package unnamed;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.tosin.sdk.loadAd.splash.AdSplashListener;

public final class SplashExposureListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    /**
     * Holder that supplies the log tag, the LoadAd and the splash listener, all read anew on each
     * event.
     */
    public final SplashAd2 splashHolder;


    public SplashExposureListener(SplashAd2 splashHolder) {
        super();
        this.splashHolder = splashHolder;
    }

    @Override
    public final void onAdClicked() {
        AdUtils.logWarning(SplashAd2.getLogTag(this.splashHolder) + "___onAdClicked", this.splashHolder.getLoadAd());
        AdSplashListener splashListener = this.splashHolder.getSplashListener();
        if (splashListener != null) {
            splashListener.onClick();
        }
    }

    /**
     * The natural end of the display is what closes the ad for the host.
     */
    @Override
    public final void onAdShowEnd() {
        AdUtils.logWarning(SplashAd2.getLogTag(this.splashHolder) + "___onAdShowEnd", this.splashHolder.getLoadAd());
        AdSplashListener splashListener = this.splashHolder.getSplashListener();
        if (splashListener != null) {
            splashListener.onAdClose();
        }
    }

    /**
     * Code 1 with message "x" gives the host "onAdShowError___code=1,message=x", the same text as
     * the log suffix.
     */
    @Override
    public final void onAdShowError(int code, String message) {
        AdUtils.logWarning(SplashAd2.getLogTag(this.splashHolder) + "___onAdShowError___code=" + code + ",message=" + message, this.splashHolder.getLoadAd());
        AdSplashListener splashListener = this.splashHolder.getSplashListener();
        if (splashListener != null) {
            splashListener.onShowFail("onAdShowError___code=" + code + ",message=" + message);
        }
    }

    @Override
    public final void onAdShowStart() {
        AdUtils.logWarning(SplashAd2.getLogTag(this.splashHolder) + "___onAdShowStart", this.splashHolder.getLoadAd());
        AdSplashListener splashListener = this.splashHolder.getSplashListener();
        if (splashListener != null) {
            splashListener.onShow();
        }
    }

    /**
     * The download dialog events, including this one, are log-only.
     */
    @Override
    public final void onDownloadTipsDialogCancel() {
        AdUtils.logWarning(SplashAd2.getLogTag(this.splashHolder) + "___onDownloadTipsDialogCancel", this.splashHolder.getLoadAd());
    }

    @Override
    public final void onDownloadTipsDialogDismiss() {
        AdUtils.logWarning(SplashAd2.getLogTag(this.splashHolder) + "___onDownloadTipsDialogDismiss", this.splashHolder.getLoadAd());
    }

    @Override
    public final void onDownloadTipsDialogShow() {
        AdUtils.logWarning(SplashAd2.getLogTag(this.splashHolder) + "___onDownloadTipsDialogShow", this.splashHolder.getLoadAd());
    }

    /**
     * A skip sends the same onAdClose as the natural end; only the log line differs.
     */
    @Override
    public final void onSkippedAd() {
        AdUtils.logWarning(SplashAd2.getLogTag(this.splashHolder) + "___onSkippedAd", this.splashHolder.getLoadAd());
        AdSplashListener splashListener = this.splashHolder.getSplashListener();
        if (splashListener != null) {
            splashListener.onAdClose();
        }
    }
}
