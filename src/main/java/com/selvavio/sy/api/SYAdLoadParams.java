package com.selvavio.sy.api;

public final class SYAdLoadParams {
    public final String slotId;

    private SYAdLoadParams(String slotId) {
        this.slotId = slotId;
    }

    public static final class Builder {
        private String slotId;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public SYAdLoadParams build() {
            return new SYAdLoadParams(slotId);
        }
    }
}
