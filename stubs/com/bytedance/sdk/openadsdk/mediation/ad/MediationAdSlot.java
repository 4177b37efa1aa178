/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: the GroMore part of a request.
 * Its extra objects are taken and not used; it grants no reward of its own.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

public final class MediationAdSlot {
    public float getRewardAmount() {
        return 0;
    }

    public String getRewardName() {
        return null;
    }

    public static final class Builder {
        public Builder setExtraObject(String key, Object value) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
