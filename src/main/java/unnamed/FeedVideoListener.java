package unnamed;

import com.tosin.sdk.loadAd.feedAd.AdDrawListener;

/**
 * Relays draw-feed video events to the holder's AdDrawListener. Retry clicks, progress updates and
 * video load are logged only.
 */
public final class FeedVideoListener implements com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressVideoAdListener {
    public final FeedAdLoader drawAdHolder;


    public FeedVideoListener(FeedAdLoader drawAdHolder) {
        super();
        this.drawAdHolder = drawAdHolder;
    }

    @Override
    public final void onClickRetry() {
        AdLogger.logWarning(FeedAdLoader.getLogTag(this.drawAdHolder) + "___onClickRetry", this.drawAdHolder.getLoadAd());
    }

    @Override
    public final void onProgressUpdate(long current, long duration) {
        // Logs on every progress update with the current position and duration, and nothing
        // reaches the listener.
        AdLogger.logWarning(FeedAdLoader.getLogTag(this.drawAdHolder) + "___onProgressUpdate___current=" + current + "___duration=" + duration, this.drawAdHolder.getLoadAd());

    }

    @Override
    public final void onVideoAdComplete() {
        AdLogger.logWarning(FeedAdLoader.getLogTag(this.drawAdHolder) + "___onVideoAdComplete", this.drawAdHolder.getLoadAd());
        AdDrawListener drawListener = this.drawAdHolder.getDrawListener();
        if (drawListener != null) {
            drawListener.onVideoCompleted();
        }
    }

    @Override
    public final void onVideoAdContinuePlay() {
        AdLogger.logWarning(FeedAdLoader.getLogTag(this.drawAdHolder) + "___onVideoAdContinuePlay", this.drawAdHolder.getLoadAd());
        AdDrawListener drawListener = this.drawAdHolder.getDrawListener();
        if (drawListener != null) {
            // Continue-play maps to onVideoResume, and paused maps to onVideoPause.
            drawListener.onVideoResume();
        }
    }

    @Override
    public final void onVideoAdPaused() {
        AdLogger.logWarning(FeedAdLoader.getLogTag(this.drawAdHolder) + "___onVideoAdPaused", this.drawAdHolder.getLoadAd());
        AdDrawListener drawListener = this.drawAdHolder.getDrawListener();
        if (drawListener != null) {
            drawListener.onVideoPause();
        }
    }

    @Override
    public final void onVideoAdStartPlay() {
        AdLogger.logWarning(FeedAdLoader.getLogTag(this.drawAdHolder) + "___onVideoAdStartPlay", this.drawAdHolder.getLoadAd());
        AdDrawListener drawListener = this.drawAdHolder.getDrawListener();
        if (drawListener != null) {
            drawListener.onVideoStart();
        }
    }

    @Override
    public final void onVideoError(int errorCode, int extraCode) {
        AdLogger.logWarning(FeedAdLoader.getLogTag(this.drawAdHolder) + "___onVideoError___errorCode=" + errorCode + "___extraCode=" + extraCode, this.drawAdHolder.getLoadAd());
        AdDrawListener adDrawListener = this.drawAdHolder.getDrawListener();
        if (adDrawListener != null) {
            // Both codes go into the onShowFail text, e.g.
            // "onVideoError___errorCode=1___extraCode=2".
            adDrawListener.onShowFail("onVideoError___errorCode=" + errorCode + "___extraCode=" + extraCode);
        }
    }

    @Override
    public final void onVideoLoad() {
        AdLogger.logWarning(FeedAdLoader.getLogTag(this.drawAdHolder) + "___onVideoLoad", this.drawAdHolder.getLoadAd());
    }

}
