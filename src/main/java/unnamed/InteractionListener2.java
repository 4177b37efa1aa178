/*
 * Relays interaction ad events to the owning InteractionAdLoader's AdInterstitialListener, logging
 * each with the owner's tag and the LoadAd given at construction. Show, click and dismiss map to
 * onShow, onClick and onAdClose, and a render error maps to onShowFail.
 */
package unnamed;

import com.tosin.sdk.loadAd.interstitial.AdInterstitialListener;
import com.tosin.sdk.loadAd.model.LoadAd;
import com.tuoxin.adsdk.lib.interf.PtgInteractionAd;
import com.tuoxin.adsdk.lib.model.AdError;

public final class InteractionListener2 implements PtgInteractionAd.AdInteractionListener {
    public final InteractionAdLoader owner;
    public final LoadAd loadAd;

    public InteractionListener2(InteractionAdLoader owner, LoadAd loadAd) {
        this.owner = owner;
        this.loadAd = loadAd;
    }

    @Override
    public void onAdShow() {
        AdUtils.logWarning(InteractionAdLoader.getTag(this.owner) + "___onAdShow", this.loadAd);
        AdInterstitialListener it = this.owner.getInterstitialListener();
        if (it != null) {
            it.onShow();
        }
    }

    @Override
    public void onRenderError(AdError error) {
        // A null AdError is handled in place: code and message both print as null, giving
        // "code=null,message=null".
        AdUtils.logWarning(InteractionAdLoader.getTag(this.owner) + "___onRenderError___code=" + (error != null ? Integer.valueOf(error.getErrorCode()) : null) + ",message=" + (error != null ? error.getMessage() : null), this.loadAd);
        AdInterstitialListener it = this.owner.getInterstitialListener();
        if (it != null) {
            // The failure text is a fixed prefix plus the same code and message as the log, so
            // code 40001 with message "x" ends in "code=40001,message=x".
            it.onShowFail("广告渲染失败:code=" + (error != null ? Integer.valueOf(error.getErrorCode()) : null) + ",message=" + (error != null ? error.getMessage() : null));
        }
    }

    @Override
    public void onAdClicked() {
        AdUtils.logWarning(InteractionAdLoader.getTag(this.owner) + "___onAdClicked", this.loadAd);
        AdInterstitialListener it = this.owner.getInterstitialListener();
        if (it != null) {
            it.onClick();
        }
    }

    @Override
    public void onAdDismiss() {
        AdUtils.logWarning(InteractionAdLoader.getTag(this.owner) + "___onDismiss___", this.loadAd);
        AdInterstitialListener it = this.owner.getInterstitialListener();
        if (it != null) {
            it.onAdClose();
        }
    }
}
