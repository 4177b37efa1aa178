/*
 * The reward state lives in rewarded, which onRewardComplete sets once: it logs, sends
 * onRewardVerify with a RewardInfo, and rewires the close view. renderWhenReady first does the
 * base rendering; when a rewarded video ad is shown again, it then stops playback, tracks a replay
 * and fetches the video through VideoCache. The close listener is chosen again after every render,
 * because the close view belongs to the current holder. The static methods take the ad as an
 * argument and expose its activity, holder, close dialog, close and reward steps.
 */
package com.seldenix.ssp.ad.core.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.raldador.templatesdk.ad.api.BaseAdViewHolder;
import com.seldenix.ssp.ad.R;
import com.seldenix.ssp.ad.api.reward.SARewardVideoAd;
import com.seldenix.ssp.ad.api.reward.SARewardVideoAdInteractionListener;
import com.seldenix.ssp.ad.bean.AdData;
import com.seldenix.ssp.ad.bean.RewardInfo;
import com.seldenix.ssp.ad.core.log.SDKLogStage;
import com.seldenix.ssp.ad.core.monitor.AdMonitorEnum;
import com.seldenix.ssp.ad.reward.RewardTaskDialog;

/**
 * The reward video ad. A video ad earns its reward when the video ends; an ad without a video
 * through its task (RewardTaskDialog). Closing before the reward asks first: mode 0 (video) offers
 * to keep watching, mode 1 (task) offers the task. Shown again after the reward, a video ad shows
 * its last frame from the cached video. Its inner classes are the given RewardAd$1..$6$1.
 */
public class RewardAd extends AbstractBaseAd implements SARewardVideoAd {
    private SARewardVideoAdInteractionListener listener;
    /**
     * Once true it stays true; it suppresses later video statuses and selects the close listener.
     */
    boolean rewarded;

    public RewardAd(AdData data, Activity activity, boolean mute) {
        super(data, activity, mute);
    }

    @Override
    String templateName() {
        return "reward";
    }

    @Override
    public void setRewardVideoAdInteractionListener(SARewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity host) {
        showFullScreen(host);
    }

    @Override
    public void renderWhenReady(FrameLayout container, Activity host) {
        super.renderWhenReady(container, host);
        // Only a show after the reward takes this path; the first show plays normally.
        if (rewarded && data.isVideoAd() && adViewHolder.getVideoView() != null) {
            adViewHolder.getVideoView().getVideoController().stop();
            track(AdMonitorEnum.LE_REPLAY);
            // The current video view goes with the callback, so the cached file can be applied to
            // it when it arrives on the main thread.
            VideoCache.fetch(host, data.videoUrl, new RewardAd$6(this, adViewHolder.getVideoView()));
        }
        // Runs on every render, so the new holder's close view gets a listener.
        updateCloseButton();
    }

    private void updateCloseButton() {
        // With no holder or no close view, there is nothing to wire.
        View close = adViewHolder == null ? null : adViewHolder.getCloseView();
        if (close == null) return;
        // Three cases, each with its own listener class: rewarded, an unrewarded video ad, and an
        // unrewarded ad without video.
        if (rewarded) close.setOnClickListener(new RewardAd$2(this));
        else if (data.isVideoAd()) close.setOnClickListener(new RewardAd$3(this));
        else close.setOnClickListener(new RewardAd$1(this));
    }

    static Activity getActivity(RewardAd ad) {
        return ad.activity;
    }

    static BaseAdViewHolder getAdView(RewardAd ad) {
        return ad.adViewHolder;
    }

    /** Asks before closing an ad whose reward is not yet earned; mode 1 offers the task. */
    static void showCloseDialog(RewardAd ad, String text, int mode) {
        // Built on the ad's current activity, the one that rendered it.
        new AlertDialog.Builder(ad.activity)
                .setMessage(text)
                .setPositiveButton(mode == 1 ? R.string.nm_reward_do_task : R.string.nm_reward_continue,
                        (dialog, which) -> {
                            if (mode == 1) {
                                new RewardTaskDialog(ad.activity, new RewardAd$4(ad), new RewardAd$5(ad)).show();
                            }
                        })
                .setNegativeButton(R.string.nm_reward_close, (dialog, which) -> {
                    // Giving up is logged only when no reward was earned; the ad closes in either
                    // case.
                    if (!ad.rewarded) log(SDKLogStage.YTAdAdRewardGiveUpStage, ad.uuid, null);
                    onCloseClicked(ad);
                })
                .show();
    }

    static void onCloseClicked(RewardAd ad) {
        ad.close();
    }

    static void onRewardComplete(RewardAd ad) {
        // This guard makes the reward happen once: a second video end or a later call does
        // nothing.
        if (ad.rewarded) return;
        ad.rewarded = true;
        log(SDKLogStage.YTAdAdRewardEffectiveStage, ad.uuid, null);
        if (ad.listener != null) ad.listener.onRewardVerify(new RewardInfo(ad.data.posId, true));
        // Switches the close view to the listener for the rewarded case.
        ad.updateCloseButton();
    }

    @Override
    void onRenderFailure(int code, String msg) {
        // Logged as a show failure and reported as onVideoError, the listener's only error
        // callback.
        log(SDKLogStage.YTAdAdShowAdFailureStage, uuid, null);
        if (listener != null) listener.onVideoError();
    }

    @Override
    void onShow() {
        if (listener != null) listener.onAdShow();
    }

    @Override
    void onClick() {
        if (listener != null) listener.onAdClick();
    }

    @Override
    void onClosed() {
        if (listener != null) listener.onAdClose();
    }

    @Override
    void onVideoStatus(int status, Bundle args) {
        // After the reward every status is ignored, so a replay's finish or error reaches neither
        // the log nor the listener.
        if (rewarded) return;
        if (status == 4) {
            // The end of the video is the reward trigger: it logs, sends onVideoComplete, then
            // calls onRewardComplete.
            log(SDKLogStage.YTAdAdVideoFinishStage, uuid, null);
            if (listener != null) listener.onVideoComplete();
            onRewardComplete(this);
        } else if (status == 5 && listener != null) {
            listener.onVideoError();
        }
    }
}
