/*
 * Immutable load request for one slot, made through the Builder: setSlotId and setExpressViewSize
 * store values, and build copies them. Width and height stay 0 unless setExpressViewSize is
 * called, slotId stays null unless it is set, and nothing is validated.
 */
package com.selvavio.sy.api;

public final class SYAdLoadParams {
    public final String slotId;
    /** A template ad's view size in px; 0 leaves it to the container. */
    public final int width, height;

    private SYAdLoadParams(String slotId, int width, int height) {
        this.slotId = slotId;
        this.width = width;
        this.height = height;
    }

    public static final class Builder {
        private String slotId;
        private int width, height;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setExpressViewSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public SYAdLoadParams build() {
            return new SYAdLoadParams(slotId, width, height);
        }
    }
}
