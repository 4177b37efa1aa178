/*
 * Immutable splash request holding the slot and a mute flag, filled in through Builder.
 */
package com.welbetia.sdk.api.splash;

public final class HXSplashAdRequest {
    private final String slotId;
    private final boolean mute;

    private HXSplashAdRequest(Builder builder) {
        // Copies the builder's fields, so changing the builder later does not affect a request
        // already built.
        this.slotId = builder.slotId;
        this.mute = builder.mute;
    }

    public String getSlotId() {
        return slotId;
    }

    public boolean isMute() {
        return mute;
    }

    public static final class Builder {
        private String slotId;
        /**
         * Defaults to false when unset, just as the slot defaults to null.
         */
        private boolean mute;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setMute(boolean mute) {
            this.mute = mute;
            return this;
        }

        public HXSplashAdRequest build() {
            return new HXSplashAdRequest(this);
        }
    }
}
