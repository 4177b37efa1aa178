/*
 * Handles the dislike dialog of an express banner held by a CsjBannerLoader. Choosing a reason
 * tears down the banner and tells the host the ad closed, while cancelling or the dialog being
 * shown does nothing.
 */
package unnamed;

import com.tosin.sdk.loadAd.bannerAd.AdBannerListener;

public final class CsjDislikeCallback implements com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback {
    public final CsjBannerLoader bannerAdContainer;


    public CsjDislikeCallback(CsjBannerLoader bannerAdContainer) {
        super();
        this.bannerAdContainer = bannerAdContainer;
    }

    @Override
    public final void onCancel() {
        // Cancelling keeps the banner.
    }

    @Override
    public final void onSelected(int position, String value, boolean enforce) {
        // Picking a reason destroys the banner (a missing banner is skipped) and reports onAdClose.
        com.bytedance.sdk.openadsdk.TTNativeExpressAd bannerAd = CsjBannerLoader.getBannerAd(this.bannerAdContainer);
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        // Position, value and the enforce flag play no part, so every reason ends the same way.
        AdBannerListener adBannerListener = this.bannerAdContainer.getBannerListener();
        if (adBannerListener != null) {
            adBannerListener.onAdClose();
        }
    }

    @Override
    public final void onShow() {
    }
}
