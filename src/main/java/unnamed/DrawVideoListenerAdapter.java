/*
 * Adapts a draw ad's video listener to the owning DrawAdLoader's AdDrawListener, logging every
 * callback with the owner's tag and the LoadAd given at construction. Only completion, pause and
 * resume reach the AdDrawListener, as onVideoCompleted, onVideoPause and onVideoResume. Load,
 * progress, retry clicks, play errors, rendering start and pause-button clicks are logged only.
 */
package unnamed;

import com.meishu.sdk.core.ad.draw.DrawAd;
import com.tosin.sdk.loadAd.feedAd.AdDrawListener;
import com.tosin.sdk.loadAd.model.LoadAd;

public final class DrawVideoListenerAdapter implements DrawAd.IDrawVideoListener {
    public final DrawAdLoader owner;
    public final LoadAd loadAd;

    public DrawVideoListenerAdapter(DrawAdLoader owner, LoadAd loadAd) {
        this.owner = owner;
        this.loadAd = loadAd;
    }

    @Override
    public void onVideoLoad() {
        AdUtils.logWarning(DrawAdLoader.getTag(this.owner) + "___onVideoLoad", this.loadAd);
    }

    @Override
    public void onProgressUpdate(long cur, long duration) {
        // Each update logs the current position and the total duration, and is not forwarded.
        AdUtils.logWarning(DrawAdLoader.getTag(this.owner) + "___onProgressUpdate___current=" + cur + ",duration=" + duration, this.loadAd);
    }

    @Override
    public void onClickRetry() {
        AdUtils.logWarning(DrawAdLoader.getTag(this.owner) + "___onClickRetry", this.loadAd);
    }

    @Override
    public void playError() {
        AdUtils.logWarning(DrawAdLoader.getTag(this.owner) + "___playError", this.loadAd);
    }

    @Override
    public void playCompletion() {
        AdUtils.logWarning(DrawAdLoader.getTag(this.owner) + "___playCompletion", this.loadAd);
        // The owner's listener is read on every event rather than cached, and a null listener
        // skips the forward.
        AdDrawListener it = this.owner.getDrawListener();
        if (it != null) {
            it.onVideoCompleted();
        }
    }

    @Override
    public void playRenderingStart() {
        AdUtils.logWarning(DrawAdLoader.getTag(this.owner) + "___playRenderingStart", this.loadAd);
    }

    @Override
    public void playPause() {
        AdUtils.logWarning(DrawAdLoader.getTag(this.owner) + "___playPause", this.loadAd);
        AdDrawListener it = this.owner.getDrawListener();
        if (it != null) {
            it.onVideoPause();
        }
    }

    @Override
    public void pauseBtnClick() {
        AdUtils.logWarning(DrawAdLoader.getTag(this.owner) + "___pauseBtnClick", this.loadAd);
    }

    @Override
    public void playResume() {
        AdUtils.logWarning(DrawAdLoader.getTag(this.owner) + "___playResume", this.loadAd);
        // Resume goes to onVideoResume, so a caller can pair it with the earlier onVideoPause.
        AdDrawListener it = this.owner.getDrawListener();
        if (it != null) {
            it.onVideoResume();
        }
    }
}
