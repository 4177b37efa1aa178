/*
 * Forwards splash interaction events to the AdSplashListener of the MeishuSplashAd reached through
 * the SplashLoadCallback3 it was built with. Close, click and exposure become onAdClose, onClick
 * and onShow; time-over, ticks and skips are only logged. Each event logs first with the splash
 * ad's tag and LoadAd, read through the callback's field.
 */
package unnamed;

import com.meishu.sdk.core.ad.splash.SplashInteractionListener;
import com.tosin.sdk.loadAd.splash.AdSplashListener;

public final class SplashInteractionListener3 implements SplashInteractionListener {
    public final SplashLoadCallback3 callback;

    public SplashInteractionListener3(SplashLoadCallback3 callback) {
        this.callback = callback;
    }

    @Override
    public void onAdClosed() {
        AdUtils.logWarning(MeishuSplashAd.getTag(this.callback.splashAd) + "___onAdClosed", this.callback.splashAd.getLoadAd());
        // The listener getter is called twice, once for this check and again for the call, and the
        // inner null check covers a listener that becomes null in between.
        if (this.callback.splashAd.getSplashListener() != null) {
            AdSplashListener splashListener = this.callback.splashAd.getSplashListener();
            if (splashListener != null) {
                splashListener.onAdClose();
            }
        }
    }

    @Override
    public void onTimeOver() {
        AdUtils.logWarning(MeishuSplashAd.getTag(this.callback.splashAd) + "___onTimeOver", this.callback.splashAd.getLoadAd());
    }

    @Override
    public void onAdClicked() {
        AdUtils.logWarning(MeishuSplashAd.getTag(this.callback.splashAd) + "___onAdClicked", this.callback.splashAd.getLoadAd());
        if (this.callback.splashAd.getSplashListener() != null) {
            AdSplashListener splashListener = this.callback.splashAd.getSplashListener();
            if (splashListener != null) {
                splashListener.onClick();
            }
        }
    }

    @Override
    public void onTick(long leftMillisecond) {
        // Each countdown tick logs the milliseconds left; the countdown never reaches the
        // AdSplashListener.
        AdUtils.logWarning(MeishuSplashAd.getTag(this.callback.splashAd) + "___onTick__leftMillisecond=" + leftMillisecond, this.callback.splashAd.getLoadAd());
    }

    @Override
    public void onSkip() {
        // A skip does not call onAdClose here; the close is reported only through onAdClosed.
        AdUtils.logWarning(MeishuSplashAd.getTag(this.callback.splashAd) + "___onSkip", this.callback.splashAd.getLoadAd());
    }

    @Override
    public void onAdExposure() {
        AdUtils.logWarning(MeishuSplashAd.getTag(this.callback.splashAd) + "___onAdExposure", this.callback.splashAd.getLoadAd());
        if (this.callback.splashAd.getSplashListener() != null) {
            AdSplashListener splashListener = this.callback.splashAd.getSplashListener();
            if (splashListener != null) {
                splashListener.onShow();
            }
        }
    }
}
