/*
 * Relays a TapBannerAd's interaction events to the owning loader's AdBannerListener, and logs each
 * event with the loader's tag and the LoadAd it was created for. The listener is looked up on the
 * holder at every event, so a listener set after registration still receives later events. A
 * missing listener only suppresses the relay, not the log. Show, click and close are relayed.
 * onAdValidShow does nothing.
 */
package unnamed;

import com.tapsdk.tapad.TapBannerAd;
import com.tosin.sdk.loadAd.bannerAd.AdBannerListener;
import com.tosin.sdk.loadAd.model.LoadAd;

public final class BannerInteractionListener2 implements TapBannerAd.BannerInteractionListener {

    public final BannerAdLoader3 holder;
    /**
     * Fixed when the listener is built and used only for logging. It is not read back from the
     * holder.
     */
    public final LoadAd loadAd;

    public BannerInteractionListener2(BannerAdLoader3 bannerAdLoader3, LoadAd loadAd) {
        this.holder = bannerAdLoader3;
        this.loadAd = loadAd;
    }

    /**
     * Intentionally empty: only onAdShow reports a show, so the banner listener hears about a
     * display once.
     */
    @Override
    public void onAdValidShow() {}

    @Override
    public void onAdShow() {
        AdUtils.logWarning(BannerAdLoader3.getTag(this.holder) + "___onAdShow", this.loadAd);
        AdBannerListener bannerListener = this.holder.getBannerListener();
        if (bannerListener != null) {
            bannerListener.onShow();
        }
    }

    @Override
    public void onAdClick() {
        AdUtils.logWarning(BannerAdLoader3.getTag(this.holder) + "___onAdClick", this.loadAd);
        AdBannerListener bannerListener = this.holder.getBannerListener();
        if (bannerListener != null) {
            bannerListener.onClick();
        }
    }

    @Override
    public void onAdClose() {
        AdUtils.logWarning(BannerAdLoader3.getTag(this.holder) + "___onAdClose", this.loadAd);
        AdBannerListener bannerListener = this.holder.getBannerListener();
        if (bannerListener != null) {
            bannerListener.onAdClose();
        }
    }
}
