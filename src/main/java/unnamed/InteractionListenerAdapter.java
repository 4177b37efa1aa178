/*
 * Adapts the InteractionListener callbacks of one draw ad to the AdDrawListener held by a
 * DrawAdLoader, logging each event with the LoadAd captured at construction. Clicks and exposures
 * are forwarded; closes are only logged.
 */
package unnamed;

import com.meishu.sdk.core.loader.InteractionListener;
import com.tosin.sdk.loadAd.feedAd.AdDrawListener;
import com.tosin.sdk.loadAd.model.LoadAd;

public final class InteractionListenerAdapter implements InteractionListener {
    public final DrawAdLoader drawAdLoader;
    public final LoadAd loadAd;

    public InteractionListenerAdapter(DrawAdLoader drawAdLoader, LoadAd loadAd) {
        this.drawAdLoader = drawAdLoader;
        this.loadAd = loadAd;
    }

    @Override // com.meishu.sdk.core.loader.InteractionListener
    public final void onAdClicked() {
        AdUtils.logWarning(DrawAdLoader.getTAG(this.drawAdLoader) + "___onAdClicked", this.loadAd);
        // The draw listener is read from the loader on every event, so events that arrive before
        // one is attached are only logged.
        AdDrawListener drawListener = this.drawAdLoader.getDrawListener();
        if (drawListener != null) {
            drawListener.onClick();
        }
    }

    @Override // com.meishu.sdk.core.loader.InteractionListener
    public final void onAdClosed() {
        AdUtils.logWarning(DrawAdLoader.getTAG(this.drawAdLoader) + "___onAdClosed", this.loadAd);
    }

    /**
     * Exposure is the event the app receives as onShow; nothing else in this class triggers
     * onShow.
     */
    @Override // com.meishu.sdk.core.loader.InteractionListener
    public final void onAdExposure() {
        AdUtils.logWarning(DrawAdLoader.getTAG(this.drawAdLoader) + "___onAdExposure", this.loadAd);
        AdDrawListener drawListener = this.drawAdLoader.getDrawListener();
        if (drawListener != null) {
            drawListener.onShow();
        }
    }
}
