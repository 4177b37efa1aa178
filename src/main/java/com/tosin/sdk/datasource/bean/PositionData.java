/*
 * Holds one position's decoded config: its id, ad type, reward secret and floor positions. Each
 * floor position names a network, its ad unit id, a floor price and a binding type. Only
 * floorPositions and the floor positions' own fields can change after decoding.
 */
package com.tosin.sdk.datasource.bean;

import java.util.List;

/** The config of one ad position (config/get): its floor positions, one per network ad unit. */
public class PositionData {
    private String positionId;
    /**
     * An Integer, so an absent ad type stays null.
     */
    private Integer adType;
    /** The secret that signs this position's reward callbacks. */
    private String rewardSecret;
    /**
     * Null when the JSON has no floorPositions.
     */
    private List<PositionsData> floorPositions;

    public String getPositionId() { return positionId; }
    public Integer getAdType() { return adType; }
    public String getRewardSecret() { return rewardSecret; }
    public List<PositionsData> getFloorPositions() { return floorPositions; }
    public void setFloorPositions(List<PositionsData> floorPositions) { this.floorPositions = floorPositions; }

    /** One floor position: the network, its ad unit (code id), the floor price and binding type. */
    public static class PositionsData {
        private SdkEnum adSource;
        private String thirdPositionId;
        /**
         * A plain int, so an absent price reads as 0, whereas the Integer bindingType stays null.
         */
        private int targetPrice;
        private Integer bindingType;

        public SdkEnum getAdSource() { return adSource; }
        public void setAdSource(SdkEnum adSource) { this.adSource = adSource; }
        public String getThirdPositionId() { return thirdPositionId; }
        public void setThirdPositionId(String thirdPositionId) { this.thirdPositionId = thirdPositionId; }
        public int getTargetPrice() { return targetPrice; }
        public void setTargetPrice(int targetPrice) { this.targetPrice = targetPrice; }
        public Integer getBindingType() { return bindingType; }
        public void setBindingType(Integer bindingType) { this.bindingType = bindingType; }
    }
}
