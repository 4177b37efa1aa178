/*
 * Turns splash events from the SDK's splash ad into calls on the owning SplashAdLoader's
 * AdSplashListener: close, click and show become onAdClose, onClick and onShow, each logged first
 * with the owner's tag and LoadAd.
 */
package unnamed;

import com.tosin.sdk.loadAd.splash.AdSplashListener;

public final class SplashAdListener implements com.bytedance.sdk.openadsdk.CSJSplashAd.SplashAdListener {
    public final SplashAdLoader owner;

    public SplashAdListener(SplashAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onSplashAdClose(com.bytedance.sdk.openadsdk.CSJSplashAd ad, int closeType) {
        AdUtils.logWarning(SplashAdLoader.getLoadTag(this.owner) + "___onSplashAdClose", this.owner.getLoadAd());
        AdSplashListener it = this.owner.getSplashListener();
        if (it != null) {
            it.onAdClose();
        }
    }

    @Override
    public void onSplashAdClick(com.bytedance.sdk.openadsdk.CSJSplashAd ad) {
        AdUtils.logWarning(SplashAdLoader.getLoadTag(this.owner) + "___onSplashAdClick", this.owner.getLoadAd());
        AdSplashListener it = this.owner.getSplashListener();
        if (it != null) {
            it.onClick();
        }
    }

    @Override
    public void onSplashAdShow(com.bytedance.sdk.openadsdk.CSJSplashAd ad) {
        AdUtils.logWarning(SplashAdLoader.getLoadTag(this.owner) + "___onSplashAdShow", this.owner.getLoadAd());
        // The listener is read at event time, and a null listener leaves only the log line.
        AdSplashListener it = this.owner.getSplashListener();
        if (it != null) {
            it.onShow();
        }
    }
}
