/*
 * Carries the slot id for an interstitial load; the builder does no checks, so an unset slot id
 * reaches the ad as null.
 */
package com.welbetia.sdk.api.interstitial;

public final class HXInterstitialAdRequest {
    private final String slotId;

    private HXInterstitialAdRequest(String slotId) {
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

        public HXInterstitialAdRequest build() {
            return new HXInterstitialAdRequest(slotId);
        }
    }
}
