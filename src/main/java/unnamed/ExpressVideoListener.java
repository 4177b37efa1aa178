/*
 * Logs the video lifecycle of a native express ad owned by FeedAdLoader5. Every callback builds a
 * line from the owner's tag and the event name and logs it as a warning with the owner's LoadAd;
 * none forwards to a listener or changes state, so this class only feeds the log. The LoadAd is
 * read from the owner on each call rather than captured.
 */
package unnamed;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

public final class ExpressVideoListener implements NativeExpressMediaListener {
    public final FeedAdLoader5 owner;

    public ExpressVideoListener(FeedAdLoader5 feedAdLoader5) {
        this.owner = feedAdLoader5;
    }

    @Override
    public final void onVideoInit(NativeExpressADView nativeExpressADView) {
        // The NativeExpressADView argument is ignored here and in every other callback; log lines
        // identify the ad only through the owner's tag and LoadAd.
        StringBuilder sb = new StringBuilder();
        sb.append(FeedAdLoader5.getTag(this.owner)).append("___onVideoInit");
        AdUtils.logWarning(sb.toString(), this.owner.getLoadAd());
    }

    @Override
    public final void onVideoLoading(NativeExpressADView nativeExpressADView) {
        StringBuilder sb = new StringBuilder();
        sb.append(FeedAdLoader5.getTag(this.owner)).append("___onVideoLoading");
        AdUtils.logWarning(sb.toString(), this.owner.getLoadAd());
    }

    @Override
    public final void onVideoPause(NativeExpressADView nativeExpressADView) {
        StringBuilder sb = new StringBuilder();
        sb.append(FeedAdLoader5.getTag(this.owner)).append("___onVideoPause");
        AdUtils.logWarning(sb.toString(), this.owner.getLoadAd());
    }

    @Override
    public final void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
        StringBuilder sb = new StringBuilder();
        sb.append(FeedAdLoader5.getTag(this.owner)).append("___onVideoPageOpen");
        AdUtils.logWarning(sb.toString(), this.owner.getLoadAd());
    }

    @Override
    public final void onVideoStart(NativeExpressADView nativeExpressADView) {
        StringBuilder sb = new StringBuilder();
        sb.append(FeedAdLoader5.getTag(this.owner)).append("___onVideoStart");
        AdUtils.logWarning(sb.toString(), this.owner.getLoadAd());
    }

    @Override
    public final void onVideoPageClose(NativeExpressADView nativeExpressADView) {
        StringBuilder sb = new StringBuilder();
        sb.append(FeedAdLoader5.getTag(this.owner)).append("___onVideoPageClose");
        AdUtils.logWarning(sb.toString(), this.owner.getLoadAd());
    }

    @Override
    public final void onVideoReady(NativeExpressADView nativeExpressADView, long j) {
        StringBuilder sb = new StringBuilder();
        // Appends the duration exactly as passed, e.g. an argument of 15000 logs
        // ___onVideoReady___videoDuration=15000, with no unit conversion.
        sb.append(FeedAdLoader5.getTag(this.owner)).append("___onVideoReady___videoDuration=").append(j);
        AdUtils.logWarning(sb.toString(), this.owner.getLoadAd());
    }

    @Override
    public final void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        StringBuilder sb = new StringBuilder();
        // A null adError appends null for both fields, giving
        // ___onVideoError___errorCode=null___errorMsg=null, because StringBuilder.append writes a
        // null object as the text null.
        sb.append(FeedAdLoader5.getTag(this.owner)).append("___onVideoError___errorCode=").append(adError != null ? Integer.valueOf(adError.getErrorCode()) : null).append("___errorMsg=").append(adError != null ? adError.getErrorMsg() : null);
        AdUtils.logWarning(sb.toString(), this.owner.getLoadAd());
    }

    @Override
    public final void onVideoComplete(NativeExpressADView nativeExpressADView) {
        StringBuilder sb = new StringBuilder();
        // Completion is only logged; no completion event reaches a feed or draw listener from this
        // class.
        sb.append(FeedAdLoader5.getTag(this.owner)).append("___onVideoComplete");
        AdUtils.logWarning(sb.toString(), this.owner.getLoadAd());
    }

    @Override
    public final void onVideoCached(NativeExpressADView nativeExpressADView) {
        StringBuilder sb = new StringBuilder();
        // Like every other callback here, caching changes no state on the owner.
        sb.append(FeedAdLoader5.getTag(this.owner)).append("___onVideoCached");
        AdUtils.logWarning(sb.toString(), this.owner.getLoadAd());
    }
}
