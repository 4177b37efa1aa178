/*
 * Stand-in for the Meishu ad SDK, not the real one: the reward video's event listener.
 */
package com.meishu.sdk.core.ad.reward;

import java.util.Map;

public interface RewardInteractionListener {
    void onReward(Map<String, Object> info);

    void onAdExposure();

    void onAdClicked();

    void onAdClosed();
}
