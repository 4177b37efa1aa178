/*
 * Stand-in for the Meishu ad SDK, not the real one: the reward video's play listener.
 */
package com.meishu.sdk.core.ad.reward;

public interface RewardAdMediaListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onSkippedVideo();

    void onVideoCompleted();

    void onVideoError();
}
