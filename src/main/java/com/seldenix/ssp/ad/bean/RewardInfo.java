/*
 * Immutable reward result; RewardAd always builds it with the ad's posId and rewardValid set to
 * true.
 */
package com.seldenix.ssp.ad.bean;

/** What a reward ad granted. */
public class RewardInfo {
    public final String posId;
    public final boolean rewardValid;

    public RewardInfo(String posId, boolean rewardValid) {
        this.posId = posId;
        this.rewardValid = rewardValid;
    }
}
