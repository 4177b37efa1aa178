/*
 * Bridges a banner SDK's interaction callbacks to the owning BannerAdLoader2's AdBannerListener.
 * Each callback builds a line from the owner's tag plus the event name, logs it as a warning with
 * the LoadAd captured at construction, then forwards it: exposure becomes onShow, click becomes
 * onClick, close becomes onAdClose. With no listener set, the event is only logged.
 */
package unnamed;

import com.meishu.sdk.core.loader.InteractionListener;
import com.tosin.sdk.loadAd.bannerAd.AdBannerListener;
import com.tosin.sdk.loadAd.model.LoadAd;

public final class BannerInteractionListener implements InteractionListener {
    public final BannerAdLoader2 owner;
    public final LoadAd loadAd;

    public BannerInteractionListener(BannerAdLoader2 bannerAdLoader2, LoadAd loadAd) {
        this.owner = bannerAdLoader2;
        this.loadAd = loadAd;
    }

    @Override
    public final void onAdExposure() {
        StringBuilder sb = new StringBuilder();
        sb.append(BannerAdLoader2.getLogTag(this.owner)).append("___onAdExposure");
        AdUtils.logWarning(sb.toString(), this.loadAd);
        // The listener is read on every event, so one set after construction still receives later
        // events.
        AdBannerListener bannerListener = this.owner.getBannerListener();
        if (bannerListener != null) {
            bannerListener.onShow();
        }
    }

    @Override
    public final void onAdClicked() {
        StringBuilder sb = new StringBuilder();
        sb.append(BannerAdLoader2.getLogTag(this.owner)).append("___onAdClicked");
        AdUtils.logWarning(sb.toString(), this.loadAd);
        AdBannerListener bannerListener = this.owner.getBannerListener();
        if (bannerListener != null) {
            bannerListener.onClick();
        }
    }

    @Override
    public final void onAdClosed() {
        StringBuilder sb = new StringBuilder();
        sb.append(BannerAdLoader2.getLogTag(this.owner)).append("___onAdClosed");
        AdUtils.logWarning(sb.toString(), this.loadAd);
        AdBannerListener bannerListener = this.owner.getBannerListener();
        if (bannerListener != null) {
            bannerListener.onAdClose();
        }
    }
}
