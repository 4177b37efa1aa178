/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: the reward a custom network
 * reports to GroMore.
 */
package com.bytedance.sdk.openadsdk.mediation.custom;

import java.util.Map;

public interface MediationRewardItem {
    boolean rewardVerify();

    float getAmount();

    String getRewardName();

    Map<String, Object> getCustomData();
}
