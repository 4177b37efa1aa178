/*
 * Immutable request that names the slot a reward video loads from; it is built through Builder.
 */
package com.welbetia.sdk.api.rewardvideo;

public final class HXRewardVideoAdRequest {
    private final String slotId;

    private HXRewardVideoAdRequest(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }

    public static final class Builder {
        private String slotId;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        /**
         * If no slot was set it stays null, and loadAd reports that as ERROR_SLOT_ID_EMPTY.
         */
        public HXRewardVideoAdRequest build() {
            return new HXRewardVideoAdRequest(slotId);
        }
    }
}
