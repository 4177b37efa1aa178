/*
 * Forwards video events of a draw ad to the owning YouTDrawAdLoader's AdDrawListener, logging each
 * with the owner's tag and the LoadAd given at construction. Pause, completion, start and errors
 * are forwarded; load and progress are only logged. The listener is fetched from the owner on
 * every event, so one set after construction is used, and a null one makes the event stop after
 * logging.
 */
package unnamed;

import com.seldenix.ssp.ad.api.draw.SADrawAdVideoListener;
import com.tosin.sdk.loadAd.feedAd.AdDrawListener;
import com.tosin.sdk.loadAd.model.LoadAd;

public final class DrawVideoListener implements SADrawAdVideoListener {
    public final YouTDrawAdLoader owner;
    public final LoadAd loadAd;

    public DrawVideoListener(YouTDrawAdLoader owner, LoadAd loadAd) {
        this.owner = owner;
        this.loadAd = loadAd;
    }

    @Override
    public void onVideoPause() {
        AdUtils.logWarning(YouTDrawAdLoader.getTag(this.owner) + "___onVideoPause", this.loadAd);
        AdDrawListener it = this.owner.getDrawListener();
        if (it != null) {
            it.onVideoPause();
        }
    }

    @Override
    public void onVideoComplete() {
        AdUtils.logWarning(YouTDrawAdLoader.getTag(this.owner) + "___onVideoComplete", this.loadAd);
        AdDrawListener it = this.owner.getDrawListener();
        if (it != null) {
            it.onVideoCompleted();
        }
    }

    @Override
    public void onVideoError(int errorCode, String extra) {
        // The code and extra text are joined into one message: code 3 with "timeout" logs
        // "___onVideoError___code=3,msg=timeout", and the same text goes to onShowFail.
        AdUtils.logWarning(YouTDrawAdLoader.getTag(this.owner) + "___onVideoError___code=" + errorCode + ",msg=" + extra, this.loadAd);
        AdDrawListener it = this.owner.getDrawListener();
        if (it != null) {
            it.onShowFail("___onVideoError___code=" + errorCode + ",msg=" + extra);
        }
    }

    @Override
    public void onVideoLoad() {
        AdUtils.logWarning(YouTDrawAdLoader.getTag(this.owner) + "___onVideoLoad", this.loadAd);
    }

    @Override
    public void onVideoStartPlay() {
        AdUtils.logWarning(YouTDrawAdLoader.getTag(this.owner) + "___onVideoStartPlay", this.loadAd);
        AdDrawListener it = this.owner.getDrawListener();
        if (it != null) {
            it.onVideoStart();
        }
    }

    @Override
    public void onVideoProgressChange(long currentPosition, long duration) {
        // Each progress change logs the current position and the duration, and is not forwarded.
        AdUtils.logWarning(YouTDrawAdLoader.getTag(this.owner) + "___onVideoProgressChange___current=" + currentPosition + ",duration=" + duration, this.loadAd);
    }
}
