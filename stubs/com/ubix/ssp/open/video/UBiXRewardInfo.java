/* Stand-in for the UBiX SDK's UBiXRewardInfo (not the real one): the reward given for a watched video. */
package com.ubix.ssp.open.video;

public class UBiXRewardInfo {
    private final String slotId;

    public UBiXRewardInfo(String slotId) {
        this.slotId = slotId;
    }

    @Override
    public String toString() {
        return "UBiXRewardInfo{slotId=" + slotId + "}";
    }
}
