/*
 * Describes a load request for the Ptg network: slot id, self-render flag and template view size.
 * The values are fixed once the builder has built the slot.
 */
package com.selvavio.adsdk.lib.model;

public final class AdSlot {
    private final String ptgSlotId;
    private final boolean selfRender;
    /** A template ad's view size in px; 0 leaves it to the container. */
    public final int width, height;

    /**
     * Copies the builder's values, so changing the builder afterwards does not alter a slot
     * already built.
     */
    private AdSlot(Builder builder) {
        ptgSlotId = builder.ptgSlotId;
        selfRender = builder.selfRender;
        width = builder.width;
        height = builder.height;
    }

    public String getPtgSlotId() {
        return ptgSlotId;
    }

    public boolean isSelfRender() {
        return selfRender;
    }

    public static final class Builder {
        private String ptgSlotId;
        private boolean selfRender;
        private int width, height;

        public Builder setPtgSlotId(String ptgSlotId) {
            this.ptgSlotId = ptgSlotId;
            return this;
        }

        public Builder setSelfRender(boolean selfRender) {
            this.selfRender = selfRender;
            return this;
        }

        /**
         * Sizes are in pixels; unset sizes stay 0, which PtgAd.render reads as no size.
         */
        public Builder setExpressViewSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * No field is checked, so a slot built without an id has a null id.
         */
        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
