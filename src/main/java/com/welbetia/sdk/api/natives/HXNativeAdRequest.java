/*
 * Carries a slot id and an optional pixel size for a native load. Sizes left unset stay 0, and
 * HXNativeAdResponse treats 0 or less as full width and content height.
 */
package com.welbetia.sdk.api.natives;

public final class HXNativeAdRequest {
    private final String slotId;
    /**
     * Width in pixels; 0 or less makes the response's view match its parent's width.
     */
    private final int widthInPx;
    /**
     * Height in pixels; 0 or less makes the response's view wrap its content.
     */
    private final int heightInPx;

    private HXNativeAdRequest(Builder builder) {
        this.slotId = builder.slotId;
        this.widthInPx = builder.widthInPx;
        this.heightInPx = builder.heightInPx;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getWidthInPx() {
        return widthInPx;
    }

    public int getHeightInPx() {
        return heightInPx;
    }

    public static final class Builder {
        private String slotId;
        private int widthInPx;
        private int heightInPx;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setWidthInPx(int widthInPx) {
            this.widthInPx = widthInPx;
            return this;
        }

        public Builder setHeightInPx(int heightInPx) {
            this.heightInPx = heightInPx;
            return this;
        }

        public HXNativeAdRequest build() {
            return new HXNativeAdRequest(this);
        }
    }
}
