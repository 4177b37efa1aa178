package unnamed;

import com.tosin.sdk.loadAd.bannerAd.AdBannerListener;

/**
 * Dislike callback for the banner held by a CsjBannerLoader.
 */
public final class CsjDislikeCallback implements com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback {
    public final CsjBannerLoader bannerAdContainer;


    public CsjDislikeCallback(CsjBannerLoader bannerAdContainer) {
        super();
        this.bannerAdContainer = bannerAdContainer;
    }

    @Override
    public final void onCancel() {
        // Cancelling destroys the banner without telling the host. A missing banner is skipped.
        com.bytedance.sdk.openadsdk.TTNativeExpressAd bannerAd = CsjBannerLoader.getBannerAd(this.bannerAdContainer);
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    public final void onSelected(int position, String value, boolean enforce) {
        AdBannerListener adBannerListener = this.bannerAdContainer.getBannerListener();
        if (adBannerListener != null) {
            // Picking a reason only reports onAdClose, and the banner is not destroyed here.
            adBannerListener.onAdClose();
        }
    }

    @Override
    public final void onShow() {
    }
}
