/* Stand-in for the Adgain SDK's reward video listener (not the real one): reward load, show and reward events. */
package com.adgain.sdk.api;

public interface RewardAdListener {
    void onRewardAdLoadSuccess();

    void onRewardAdLoadError(AdError error);

    void onRewardAdLoadCached();

    void onRewardAdShow();

    void onRewardAdShowError(AdError error);

    void onRewardAdClick();

    void onRewardAdPlayEnd();

    void onRewardVerify();

    void onRewardAdClosed();
}
