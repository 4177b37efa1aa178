/*
 * Relays splash template ad events to SplashTemplateLoader's AdSplashListener, using the LoadAd
 * captured at construction for logs. Show, click and close are relayed, and a missing listener
 * skips only the relay.
 */
package unnamed;

import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.tosin.sdk.loadAd.model.LoadAd;
import com.tosin.sdk.loadAd.splash.AdSplashListener;

public final class SplashAdEventListener implements DMTemplateAd.SplashAdListener {

    public final SplashTemplateLoader holder;
    public final LoadAd loadAd;

    public SplashAdEventListener(SplashTemplateLoader splashTemplateLoader, LoadAd loadAd2) {
        this.holder = splashTemplateLoader;
        this.loadAd = loadAd2;
    }

    @Override
    public void onAdShow() {
        AdUtils.logWarning(SplashTemplateLoader.getLogTag(this.holder) + "___onAdShow", this.loadAd);
        AdSplashListener splashListener = this.holder.getSplashListener();
        if (splashListener != null) {
            splashListener.onShow();
        }
    }

    @Override
    public void onAdClick() {
        AdUtils.logWarning(SplashTemplateLoader.getLogTag(this.holder) + "___onAdClick", this.loadAd);
        AdSplashListener splashListener = this.holder.getSplashListener();
        if (splashListener != null) {
            splashListener.onClick();
        }
    }

    @Override
    public void onAdClose(int closeType) {
        // closeType is ignored. Every close reason is reported as the same onAdClose.
        AdUtils.logWarning(SplashTemplateLoader.getLogTag(this.holder) + "___onAdClose", this.loadAd);
        AdSplashListener splashListener = this.holder.getSplashListener();
        if (splashListener != null) {
            splashListener.onAdClose();
        }
    }
}
