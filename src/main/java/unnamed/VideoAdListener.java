/*
 * Relays video playback events of a draw ad to VlionDrawLoader's AdDrawListener, logging each with
 * the loader's tag and the LoadAd captured at construction. Start, pause, resume and completion
 * map one to one. Progress, load and onVideoError are only logged. A play error is the only
 * failure reported, as onShowFail.
 */
package unnamed;

import cn.vlion.ad.inland.base.natives.VlionNativesAdVideoListener;

import com.tosin.sdk.loadAd.feedAd.AdDrawListener;
import com.tosin.sdk.loadAd.model.LoadAd;

public final class VideoAdListener implements VlionNativesAdVideoListener {

    public final VlionDrawLoader holder;
    public final LoadAd loadAd;

    public VideoAdListener(VlionDrawLoader vlionDrawLoader, LoadAd loadAd2) {
        this.holder = vlionDrawLoader;
        this.loadAd = loadAd2;
    }

    public void onProgressUpdate(int current, int total) {
        // For example, current 3 and total 15 log "___onProgressUpdate___current=3,total=15".
        AdUtils.logWarning(VlionDrawLoader.getTag(this.holder) + "___onProgressUpdate" + "___current=" + current + ",total=" + total, this.loadAd);
    }

    public void onVideoAdComplete() {
        AdUtils.logWarning(VlionDrawLoader.getTag(this.holder) + "___onVideoAdComplete", this.loadAd);
        AdDrawListener drawListener = this.holder.getDrawListener();
        if (drawListener != null) {
            drawListener.onVideoCompleted();
        }
    }

    public void onVideoAdContinuePlay() {
        AdUtils.logWarning(VlionDrawLoader.getTag(this.holder) + "___onVideoAdContinuePlay", this.loadAd);
        AdDrawListener drawListener = this.holder.getDrawListener();
        if (drawListener != null) {
            // "Continue play" is reported as a resume.
            drawListener.onVideoResume();
        }
    }

    public void onVideoAdPaused() {
        AdUtils.logWarning(VlionDrawLoader.getTag(this.holder) + "___onVideoAdPaused", this.loadAd);
        AdDrawListener drawListener = this.holder.getDrawListener();
        if (drawListener != null) {
            drawListener.onVideoPause();
        }
    }

    public void onVideoAdStartPlay() {
        AdUtils.logWarning(VlionDrawLoader.getTag(this.holder) + "___onVideoAdStartPlay", this.loadAd);
        AdDrawListener drawListener = this.holder.getDrawListener();
        if (drawListener != null) {
            drawListener.onVideoStart();
        }
    }

    public void onVideoError(int code, int extraCode) {
        // The error codes are logged but not relayed, so the listener gets no failure from this
        // path.
        AdUtils.logWarning(VlionDrawLoader.getTag(this.holder) + "___onVideoError" + "___code=" + code + ",extraCode=" + extraCode, this.loadAd);
    }

    public void onVideoLoad() {
        AdUtils.logWarning(VlionDrawLoader.getTag(this.holder) + "___onVideoLoad", this.loadAd);
    }

    public void onAdVideoPlayError(String error) {
        AdUtils.logWarning(VlionDrawLoader.getTag(this.holder) + "___onAdVideoPlayError" + "___error=" + error, this.loadAd);
        AdDrawListener drawListener = this.holder.getDrawListener();
        if (drawListener != null) {
            // For example, error "decode" gives onShowFail("onAdVideoPlayError___error=decode").
            drawListener.onShowFail("onAdVideoPlayError" + "___error=" + error);
        }
    }
}
