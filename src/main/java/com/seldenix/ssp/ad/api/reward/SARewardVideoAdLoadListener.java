/*
 * Reward load callbacks, adding the loaded ad and a video-cached signal to the shared load
 * listener.
 */
package com.seldenix.ssp.ad.api.reward;

import com.seldenix.ssp.ad.api.SAAdLoadListener;

public interface SARewardVideoAdLoadListener extends SAAdLoadListener {
    void onRewardVideoAdLoad(SARewardVideoAd ad);

    /** The ad's video is downloaded (at once for an ad without one). */
    void onRewardVideoCached();
}
