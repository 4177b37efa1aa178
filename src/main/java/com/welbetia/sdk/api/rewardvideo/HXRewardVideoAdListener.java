/*
 * Result of HXRewardVideoAd.loadAd; on success it carries the ad itself.
 */
package com.welbetia.sdk.api.rewardvideo;

import com.welbetia.sdk.api.AdError;

public interface HXRewardVideoAdListener {
    void onAdLoadError(AdError error);

    void onAdLoadSuccess(HXRewardVideoAd ad);
}
