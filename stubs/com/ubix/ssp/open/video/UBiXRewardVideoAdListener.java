/* Stand-in for the UBiX SDK's UBiXRewardVideoAdListener (not the real one): reward video load, play and reward events. */
package com.ubix.ssp.open.video;

import com.ubix.ssp.open.AdError;

public interface UBiXRewardVideoAdListener {
    void onAdLoadSucceed();

    void onVideoCached();

    void onError(AdError error);

    void onAdExposed();

    void onVideoPlayStarted();

    void onVideoClicked();

    void onVideoSkipped();

    void onVideoPlayCompleted();

    void onVideoRewardVerify(boolean rewarded, UBiXRewardInfo info);

    void onVideoRewarded();

    void onAdClosed();
}
