package com.selvavio.adsdk.lib.model;

public final class AdSlot {
    private final String ptgSlotId;
    private final boolean selfRender;

    private AdSlot(Builder builder) {
        ptgSlotId = builder.ptgSlotId;
        selfRender = builder.selfRender;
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

        public Builder setPtgSlotId(String ptgSlotId) {
            this.ptgSlotId = ptgSlotId;
            return this;
        }

        public Builder setSelfRender(boolean selfRender) {
            this.selfRender = selfRender;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
