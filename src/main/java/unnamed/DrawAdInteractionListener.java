/*
 * Translates KsDrawAd interaction and video events into calls on the AdDrawListener held by a
 * KsDrawAdLoader. Each callback follows the same order: log the event with the loader's tag and
 * LoadAd, then fetch the draw listener from the loader and forward only if it is non-null. Because
 * only the loader is held, a listener set or cleared on it later is still honoured. Video start,
 * pause, resume and end map to the matching listener calls, and a playback error becomes a show
 * failure.
 */
package unnamed;

import com.kwad.sdk.api.KsDrawAd;
import com.tosin.sdk.loadAd.feedAd.AdDrawListener;

public final class DrawAdInteractionListener implements KsDrawAd.AdInteractionListener {
    public final KsDrawAdLoader drawAdLoader;

    public DrawAdInteractionListener(KsDrawAdLoader ksDrawAdLoader) {
        this.drawAdLoader = ksDrawAdLoader;
    }

    @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
    public final void onAdShow() {
        AdUtils.logWarning(KsDrawAdLoader.getTAG(this.drawAdLoader) + "___onAdShow", this.drawAdLoader.getLoadAd());
        // The listener is looked up at event time; events that arrive before one is attached, or
        // after it is cleared, are logged and otherwise dropped rather than throwing.
        AdDrawListener drawListener = this.drawAdLoader.getDrawListener();
        if (drawListener != null) {
            drawListener.onShow();
        }
    }

    /**
     * The log text says onADClick while the forwarded call is onClick, so searching logs needs
     * that spelling.
     */
    @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
    public final void onAdClicked() {
        AdUtils.logWarning(KsDrawAdLoader.getTAG(this.drawAdLoader) + "___onADClick", this.drawAdLoader.getLoadAd());
        AdDrawListener drawListener = this.drawAdLoader.getDrawListener();
        if (drawListener != null) {
            drawListener.onClick();
        }
    }

    /**
     * Playback start, pause and resume each map one-to-one to onVideoStart, onVideoPause and
     * onVideoResume on the draw listener.
     */
    @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
    public final void onVideoPlayStart() {
        AdUtils.logWarning(KsDrawAdLoader.getTAG(this.drawAdLoader) + "___onVideoPlayStart", this.drawAdLoader.getLoadAd());
        AdDrawListener drawListener = this.drawAdLoader.getDrawListener();
        if (drawListener != null) {
            drawListener.onVideoStart();
        }
    }

    @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
    public final void onVideoPlayPause() {
        AdUtils.logWarning(KsDrawAdLoader.getTAG(this.drawAdLoader) + "___onVideoPlayPause", this.drawAdLoader.getLoadAd());
        AdDrawListener drawListener = this.drawAdLoader.getDrawListener();
        if (drawListener != null) {
            drawListener.onVideoPause();
        }
    }

    @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
    public final void onVideoPlayResume() {
        AdUtils.logWarning(KsDrawAdLoader.getTAG(this.drawAdLoader) + "___onVideoPlayResume", this.drawAdLoader.getLoadAd());
        AdDrawListener drawListener = this.drawAdLoader.getDrawListener();
        if (drawListener != null) {
            drawListener.onVideoResume();
        }
    }

    /**
     * End of playback reaches the listener as onVideoCompleted, not as a close.
     */
    @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
    public final void onVideoPlayEnd() {
        AdUtils.logWarning(KsDrawAdLoader.getTAG(this.drawAdLoader) + "___onVideoPlayEnd", this.drawAdLoader.getLoadAd());
        AdDrawListener drawListener = this.drawAdLoader.getDrawListener();
        if (drawListener != null) {
            drawListener.onVideoCompleted();
        }
    }

    /**
     * The SDK callback carries no code or message, so the failure is reported to the listener with
     * the fixed reason onVideoPlayError.
     */
    @Override // com.kwad.sdk.api.KsDrawAd.AdInteractionListener
    public final void onVideoPlayError() {
        AdUtils.logWarning(KsDrawAdLoader.getTAG(this.drawAdLoader) + "___onVideoPlayError", this.drawAdLoader.getLoadAd());
        AdDrawListener drawListener = this.drawAdLoader.getDrawListener();
        if (drawListener != null) {
            drawListener.onShowFail("onVideoPlayError");
        }
    }
}
