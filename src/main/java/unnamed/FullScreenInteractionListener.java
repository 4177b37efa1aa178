/*
 * Maps full-screen video events of a CsjInterstitialAd owner to its AdInterstitialListener: show,
 * bar click and close become onShow, onClick and onAdClose, while video completion and skips are
 * only logged.
 */
package unnamed;

import com.tosin.sdk.loadAd.interstitial.AdInterstitialListener;

public final class FullScreenInteractionListener implements com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final CsjInterstitialAd owner;

    public FullScreenInteractionListener(CsjInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShow() {
        // On show and click the listener is called before the log line; on close the log line
        // comes first.
        AdInterstitialListener it = this.owner.getInterstitialListener();
        if (it != null) {
            it.onShow();
        }
        AdUtils.logWarning(CsjInterstitialAd.getAdTag(this.owner) + "___onAdShow", this.owner.getLoadAd());
    }

    @Override
    public void onAdVideoBarClick() {
        AdInterstitialListener it = this.owner.getInterstitialListener();
        if (it != null) {
            it.onClick();
        }
        AdUtils.logWarning(CsjInterstitialAd.getAdTag(this.owner) + "___onAdVideoBarClick", this.owner.getLoadAd());
    }

    @Override
    public void onAdClose() {
        AdUtils.logWarning(CsjInterstitialAd.getAdTag(this.owner) + "___onAdClose", this.owner.getLoadAd());
        AdInterstitialListener it = this.owner.getInterstitialListener();
        if (it != null) {
            it.onAdClose();
        }
    }

    /**
     * Completion is not forwarded, so the interstitial reports only show, click and close.
     */
    @Override
    public void onVideoComplete() {
        AdUtils.logWarning(CsjInterstitialAd.getAdTag(this.owner) + "___onVideoComplete", this.owner.getLoadAd());
    }

    @Override
    public void onSkippedVideo() {
        AdUtils.logWarning(CsjInterstitialAd.getAdTag(this.owner) + "___onSkippedVideo", this.owner.getLoadAd());
    }
}
