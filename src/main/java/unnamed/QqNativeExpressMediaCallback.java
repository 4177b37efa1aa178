/*
 * Maps video lifecycle events of a NativeExpressADView onto the AdDrawListener exposed by an
 * ExpressFeedAd, logging each event with the ad's tag and LoadAd. The mapping is shifted from the
 * SDK names: readiness becomes onVideoStart and the SDK's start becomes onVideoResume, while
 * pause, completion and errors map directly. Init, loading, page open and close, and cache events
 * are only logged. The draw listener is read from the ad per event and skipped while null.
 */
package unnamed;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.tosin.sdk.loadAd.feedAd.AdDrawListener;

public final class QqNativeExpressMediaCallback implements NativeExpressMediaListener {
    public final ExpressFeedAd feedAd;

    public QqNativeExpressMediaCallback(ExpressFeedAd expressFeedAd) {
        this.feedAd = expressFeedAd;
    }

    /**
     * Only logged; the draw listener first hears of the video at onVideoReady.
     */
    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoInit(NativeExpressADView view) {
        AdUtils.logWarning(ExpressFeedAd.getLogTag(this.feedAd) + "___onVideoInit", this.feedAd.getLoadAd());
    }

    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoLoading(NativeExpressADView view) {
        AdUtils.logWarning(ExpressFeedAd.getLogTag(this.feedAd) + "___onVideoLoading", this.feedAd.getLoadAd());
    }

    /**
     * Readiness is what the app sees as the start of the video; the duration goes only to the log,
     * for example 15000 appears as ___onVideoReady___videoDuration=15000.
     */
    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoReady(NativeExpressADView view, long videoDuration) {
        AdUtils.logWarning(ExpressFeedAd.getLogTag(this.feedAd) + "___onVideoReady___videoDuration=" + videoDuration, this.feedAd.getLoadAd());
        AdDrawListener drawListener = this.feedAd.getDrawListener();
        if (drawListener != null) {
            drawListener.onVideoStart();
        }
    }

    /**
     * Since onVideoStart was already sent on readiness, the SDK's own start is reported as
     * onVideoResume, so a listener may receive a resume without a prior pause.
     */
    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoStart(NativeExpressADView view) {
        AdUtils.logWarning(ExpressFeedAd.getLogTag(this.feedAd) + "___onVideoStart", this.feedAd.getLoadAd());
        AdDrawListener drawListener = this.feedAd.getDrawListener();
        if (drawListener != null) {
            drawListener.onVideoResume();
        }
    }

    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoPause(NativeExpressADView view) {
        AdUtils.logWarning(ExpressFeedAd.getLogTag(this.feedAd) + "___onVideoPause", this.feedAd.getLoadAd());
        AdDrawListener drawListener = this.feedAd.getDrawListener();
        if (drawListener != null) {
            drawListener.onVideoPause();
        }
    }

    /**
     * Completion maps to onVideoCompleted; no close is sent from this class.
     */
    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoComplete(NativeExpressADView view) {
        AdUtils.logWarning(ExpressFeedAd.getLogTag(this.feedAd) + "___onVideoComplete", this.feedAd.getLoadAd());
        AdDrawListener drawListener = this.feedAd.getDrawListener();
        if (drawListener != null) {
            drawListener.onVideoCompleted();
        }
    }

    /**
     * The error is formatted twice, once with the tag for the log and once without it for the
     * listener; a null error yields errorCode=null and errorMsg=null in both.
     */
    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoError(NativeExpressADView view, AdError error) {
        StringBuilder sb = new StringBuilder();
        sb.append(ExpressFeedAd.getLogTag(this.feedAd));
        sb.append("___onVideoError___errorCode=");
        sb.append(error != null ? Integer.valueOf(error.getErrorCode()) : null);
        sb.append("___errorMsg=");
        sb.append(error != null ? error.getErrorMsg() : null);
        AdUtils.logWarning(sb.toString(), this.feedAd.getLoadAd());
        // For example, code 6000 with message timeout gives the listener the reason
        // onVideoError___errorCode=6000___errorMsg=timeout.
        AdDrawListener drawListener = this.feedAd.getDrawListener();
        if (drawListener != null) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("onVideoError___errorCode=");
            sb2.append(error != null ? Integer.valueOf(error.getErrorCode()) : null);
            sb2.append("___errorMsg=");
            sb2.append(error != null ? error.getErrorMsg() : null);
            drawListener.onShowFail(sb2.toString());
        }
    }

    /**
     * Video page open and close are logged only and never reach the draw listener.
     */
    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoPageOpen(NativeExpressADView view) {
        AdUtils.logWarning(ExpressFeedAd.getLogTag(this.feedAd) + "___onVideoPageOpen", this.feedAd.getLoadAd());
    }

    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoPageClose(NativeExpressADView view) {
        AdUtils.logWarning(ExpressFeedAd.getLogTag(this.feedAd) + "___onVideoPageClose", this.feedAd.getLoadAd());
    }

    /**
     * Cache completion is only logged.
     */
    @Override // com.qq.e.ads.nativ.NativeExpressMediaListener
    public final void onVideoCached(NativeExpressADView view) {
        AdUtils.logWarning(ExpressFeedAd.getLogTag(this.feedAd) + "___onVideoCached", this.feedAd.getLoadAd());
    }
}
