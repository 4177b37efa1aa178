/*
 * Bridges splash events of a tap splash ad to the owning SplashAdLoader4's AdSplashListener,
 * logging each with the owner's tag and the LoadAd given at construction. Show and click map to
 * onShow and onClick.
 */
package unnamed;

import com.tapsdk.tapad.TapSplashAd;
import com.tosin.sdk.loadAd.model.LoadAd;
import com.tosin.sdk.loadAd.splash.AdSplashListener;

public final class TapSplashInteractionListener implements TapSplashAd.AdInteractionListener {
    public final SplashAdLoader4 owner;
    public final LoadAd loadAd;

    public TapSplashInteractionListener(SplashAdLoader4 owner, LoadAd loadAd) {
        this.owner = owner;
        this.loadAd = loadAd;
    }

    @Override
    public void onAdShow() {
        AdUtils.logWarning(SplashAdLoader4.getTag(this.owner) + "___onAdShow", this.loadAd);
        AdSplashListener it = this.owner.getSplashListener();
        if (it != null) {
            it.onShow();
        }
    }

    @Override
    public void onAdSkip() {
        // A skip and the countdown ending are both reported as onAdClose, so the caller sees a
        // close for either way the splash ends.
        AdUtils.logWarning(SplashAdLoader4.getTag(this.owner) + "___onAdSkip", this.loadAd);
        AdSplashListener it = this.owner.getSplashListener();
        if (it != null) {
            it.onAdClose();
        }
    }

    @Override
    public void onAdClick() {
        AdUtils.logWarning(SplashAdLoader4.getTag(this.owner) + "___onAdClick", this.loadAd);
        AdSplashListener it = this.owner.getSplashListener();
        if (it != null) {
            it.onClick();
        }
    }

    @Override
    public void onAdTimeOver() {
        AdUtils.logWarning(SplashAdLoader4.getTag(this.owner) + "___onAdTimeOver", this.loadAd);
        AdSplashListener it = this.owner.getSplashListener();
        if (it != null) {
            it.onAdClose();
        }
    }

    @Override
    public void onAdValidShow() {
        // A valid show is only logged; the caller's onShow comes from onAdShow alone.
        AdUtils.logWarning(SplashAdLoader4.getTag(this.owner) + "___onAdValidShow", this.loadAd);
    }
}
