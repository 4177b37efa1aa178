/*
 * Adds the reward callback, made once a reward ad has stayed exposed for AD_MILLIS.
 */
package com.zenvero.advista.mob.ad.listener;

public interface RewardAdListener extends AdListener {
    void onRewardVerify(RewardInfo rewardInfo);
}
