/*
 * Bridges the reward video callbacks of the ad owned by MiPaiRewardVideoAd to the owner's
 * AdRewardVideoListener. Every callback first logs the owner's tag and the event name with the
 * LoadAd captured at construction. Show, bar click, close and video completion are forwarded one
 * to one; render and playback errors both become onShowFail with a message carrying the code and
 * text; a reward is forwarded only when verification succeeds. Skip, pause, resume, progress and
 * start are only logged.
 */
package unnamed;

import android.os.Bundle;

import com.tosin.sdk.loadAd.model.LoadAd;
import com.tosin.sdk.loadAd.rewardvideo.AdRewardVideoListener;
import com.tuoxin.adsdk.lib.interf.PtgRewardVideoAd;
import com.tuoxin.adsdk.lib.model.AdError;

public final class RewardVideoInteractionListener implements PtgRewardVideoAd.RewardAdInteractionListener {
    public final MiPaiRewardVideoAd owner;
    public final LoadAd loadAd;

    public RewardVideoInteractionListener(MiPaiRewardVideoAd miPaiRewardVideoAd, LoadAd loadAd) {
        this.owner = miPaiRewardVideoAd;
        this.loadAd = loadAd;
    }

    @Override
    public final void onAdShow() {
        StringBuilder sb = new StringBuilder();
        sb.append(MiPaiRewardVideoAd.getLogTag(this.owner)).append("___onAdShow");
        AdUtils.logWarning(sb.toString(), this.loadAd);
        // The listener is looked up per event, so a missing listener drops the forwarded call but
        // keeps the log line.
        AdRewardVideoListener rewardVideoListener = this.owner.getRewardVideoListener();
        if (rewardVideoListener != null) {
            rewardVideoListener.onShow();
        }
    }


    @Override
    public final void onAdVideoBarClick() {
        StringBuilder sb = new StringBuilder();
        sb.append(MiPaiRewardVideoAd.getLogTag(this.owner)).append("___onAdVideoBarClick");
        AdUtils.logWarning(sb.toString(), this.loadAd);
        AdRewardVideoListener rewardVideoListener = this.owner.getRewardVideoListener();
        if (rewardVideoListener != null) {
            // A click on the video bar is reported to the listener as a plain onClick.
            rewardVideoListener.onClick();
        }
    }


    @Override
    public final void onRenderError(AdError adError) {
        StringBuilder sb = new StringBuilder();
        // With a null adError both fields append as null, e.g.
        // ___onRenderError___code=null,message=null, and the same values go into the failure
        // message.
        sb.append(MiPaiRewardVideoAd.getLogTag(this.owner)).append("___onRenderError___code=").append(adError != null ? Integer.valueOf(adError.getErrorCode()) : null).append(",message=").append(adError != null ? adError.getMessage() : null);
        AdUtils.logWarning(sb.toString(), this.loadAd);
        AdRewardVideoListener rewardVideoListener = this.owner.getRewardVideoListener();
        if (rewardVideoListener != null) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("广告渲染失败:code=").append(adError != null ? Integer.valueOf(adError.getErrorCode()) : null).append(",message=").append(adError != null ? adError.getMessage() : null);
            rewardVideoListener.onShowFail(sb2.toString());
        }
    }

    @Override
    public final void onAdClose() {
        StringBuilder sb = new StringBuilder();
        sb.append(MiPaiRewardVideoAd.getLogTag(this.owner)).append("___onAdClose");
        AdUtils.logWarning(sb.toString(), this.loadAd);
        AdRewardVideoListener rewardVideoListener = this.owner.getRewardVideoListener();
        if (rewardVideoListener != null) {
            // Close is forwarded whether or not a reward was verified earlier; this class keeps no
            // record of it.
            rewardVideoListener.onAdClose();
        }
    }

    @Override
    public final void onVideoError(int i, String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(MiPaiRewardVideoAd.getLogTag(this.owner)).append("___onRenderError___code=").append(i).append(",message=").append(str);
        AdUtils.logWarning(sb.toString(), this.loadAd);
        AdRewardVideoListener rewardVideoListener = this.owner.getRewardVideoListener();
        if (rewardVideoListener != null) {
            StringBuilder sb2 = new StringBuilder();
            // Here the code is a plain int and is never null; e.g. code 3 and message x give
            // code=3,message=x after the prefix.
            sb2.append("广告播放失败:code=").append(i).append(",message=").append(str);
            rewardVideoListener.onShowFail(sb2.toString());
        }
    }

    @Override
    public final void onRewardVerify(boolean z, Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        sb.append(MiPaiRewardVideoAd.getLogTag(this.owner)).append("___onRewardVerify___verify=").append(z);
        AdUtils.logWarning(sb.toString(), this.loadAd);
        // A false verification is logged with verify=false but never reaches the listener, so
        // onRewardVerify is called only for true.
        if (z) {
            AdRewardVideoListener rewardVideoListener = this.owner.getRewardVideoListener();
            if (rewardVideoListener != null) {
                rewardVideoListener.onRewardVerify();
            }
        }
    }

    @Override
    public final void onVideoComplete() {
        StringBuilder sb = new StringBuilder();
        sb.append(MiPaiRewardVideoAd.getLogTag(this.owner)).append("___onVideoComplete");
        AdUtils.logWarning(sb.toString(), this.loadAd);
        AdRewardVideoListener rewardVideoListener = this.owner.getRewardVideoListener();
        if (rewardVideoListener != null) {
            // Completion is forwarded separately from the reward, which arrives only through
            // onRewardVerify.
            rewardVideoListener.onVideoComplete();
        }
    }

    @Override
    public final void onSkippedVideo() {
        StringBuilder sb = new StringBuilder();
        sb.append(MiPaiRewardVideoAd.getLogTag(this.owner)).append("___onSkippedVideo");
        // A skip is logged but not forwarded to the listener.
        AdUtils.logWarning(sb.toString(), this.loadAd);
    }

    @Override
    public final void onVideoPause() {
        StringBuilder sb = new StringBuilder();
        sb.append(MiPaiRewardVideoAd.getLogTag(this.owner)).append("___onVideoPause");
        AdUtils.logWarning(sb.toString(), this.loadAd);
    }

    @Override
    public final void onVideoResume() {
        StringBuilder sb = new StringBuilder();
        sb.append(MiPaiRewardVideoAd.getLogTag(this.owner)).append("___onVideoResume");
        AdUtils.logWarning(sb.toString(), this.loadAd);
    }

    @Override
    public final void onVideoProgressUpdate(long j, long j2) {
        StringBuilder sb = new StringBuilder();
        // The two progress values are not included, so every update logs the same text.
        sb.append(MiPaiRewardVideoAd.getLogTag(this.owner)).append("___onVideoProgressUpdate");
        AdUtils.logWarning(sb.toString(), this.loadAd);
    }

    @Override
    public final void onVideoStart() {
        StringBuilder sb = new StringBuilder();
        sb.append(MiPaiRewardVideoAd.getLogTag(this.owner)).append("___onVideoStart");
        AdUtils.logWarning(sb.toString(), this.loadAd);
    }
}
