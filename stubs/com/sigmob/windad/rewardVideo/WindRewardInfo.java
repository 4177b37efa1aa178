/* Stand-in for the Sigmob SDK's WindRewardInfo (not the real one): whether a watched video earned its reward. */
package com.sigmob.windad.rewardVideo;

public class WindRewardInfo {
    private final boolean reward;

    public WindRewardInfo(boolean reward) {
        this.reward = reward;
    }

    public boolean isReward() {
        return reward;
    }
}
