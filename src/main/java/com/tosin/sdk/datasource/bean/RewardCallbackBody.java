/*
 * Carries one reward report to config/rewardCallback. All nine string fields, the sign included,
 * are final and set only by the constructor.
 */
package com.tosin.sdk.datasource.bean;

/** Body of config/rewardCallback: the signed data of one earned reward. */
public class RewardCallbackBody {
    private final String timestamp;
    private final String adSpaceId;
    private final String adServiceId;
    private final String adCodeId;
    private final String userId;
    private final String trackId;
    private final String rewardedReward;
    private final String transId;
    private final String sign;

    /**
     * Arguments go in field order. All of them are strings, the timestamp too, so nothing is
     * formatted or checked here.
     */
    public RewardCallbackBody(String timestamp, String adSpaceId, String adServiceId, String adCodeId,
                              String userId, String trackId, String rewardedReward, String transId,
                              String sign) {
        this.timestamp = timestamp;
        this.adSpaceId = adSpaceId;
        this.adServiceId = adServiceId;
        this.adCodeId = adCodeId;
        this.userId = userId;
        this.trackId = trackId;
        this.rewardedReward = rewardedReward;
        this.transId = transId;
        this.sign = sign;
    }

    public String getTimestamp() { return timestamp; }
    public String getAdSpaceId() { return adSpaceId; }
    public String getAdServiceId() { return adServiceId; }
    public String getAdCodeId() { return adCodeId; }
    public String getUserId() { return userId; }
    public String getTrackId() { return trackId; }
    public String getRewardedReward() { return rewardedReward; }
    public String getTransId() { return transId; }
    public String getSign() { return sign; }
}
