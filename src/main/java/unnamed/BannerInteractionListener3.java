/*
 * Forwards banner interaction events from the ad SDK to the host's AdBannerListener held by a
 * BannerAdLoader. Each callback first logs a warning tagged with the loader's load tag and the
 * event name. It then reads the current listener from the loader and calls the matching host
 * method only when one is set, so events that arrive while no listener is attached are logged but
 * not delivered.
 */
package unnamed;

import com.kwad.sdk.api.KsBannerAd;
import com.tosin.sdk.loadAd.bannerAd.AdBannerListener;

public final class BannerInteractionListener3 implements KsBannerAd.BannerAdInteractionListener {
    /**
     * Loader that supplies the log tag, the LoadAd passed to every log call, and the banner
     * listener, which is read anew on each event.
     */
    public final BannerAdLoader bannerAd;

    public BannerInteractionListener3(BannerAdLoader bannerAd) {
        this.bannerAd = bannerAd;
    }

    @Override
    public final void onAdClicked() {
        AdUtils.logWarning(BannerAdLoader.getLoadTag(this.bannerAd) + "___onAdClicked", this.bannerAd.getLoadAd());
        AdBannerListener bannerListener = this.bannerAd.getBannerListener();
        if (bannerListener != null) {
            bannerListener.onClick();
        }
    }

    @Override
    public final void onAdClose() {
        AdUtils.logWarning(BannerAdLoader.getLoadTag(this.bannerAd) + "___onAdClose", this.bannerAd.getLoadAd());
        AdBannerListener bannerListener = this.bannerAd.getBannerListener();
        if (bannerListener != null) {
            bannerListener.onAdClose();
        }
    }

    @Override
    public final void onAdShow() {
        // The SDK's show event is logged under an exposure label, and the host receives it as
        // onShow.
        AdUtils.logWarning(BannerAdLoader.getLoadTag(this.bannerAd) + "___onADExposure", this.bannerAd.getLoadAd());
        AdBannerListener bannerListener = this.bannerAd.getBannerListener();
        if (bannerListener != null) {
            bannerListener.onShow();
        }
    }

    @Override
    public final void onAdShowError(int code, String extra) {
        // The log line names the event only; code and extra appear only in the message sent to the
        // host.
        AdUtils.logWarning(BannerAdLoader.getLoadTag(this.bannerAd) + "___onAdShowError", this.bannerAd.getLoadAd());
        AdBannerListener bannerListener = this.bannerAd.getBannerListener();
        if (bannerListener != null) {
            // Code and extra are joined into one message, e.g. code 5 with extra "abc" gives
            // "error=5,message=abc".
            bannerListener.onShowFail("error=" + code + ",message=" + extra);
        }
    }
}
