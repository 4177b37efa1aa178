/*
 * Events of one reward video, from the load outcome through show, playback end, reward
 * verification and close.
 */
package com.tosin.sdk.loadAd.rewardvideo;

import com.tosin.sdk.loadAd.model.AdError;

/** The app's listener of a reward video ad. */
public interface AdRewardVideoListener {
    void onLoadSuccess();

    void onLoadFail(AdError error);

    void onShow();

    void onClick();

    void onAdClose();

    void onVideoComplete();

    void onRewardVerify();

    void onShowFail(String msg);
}
