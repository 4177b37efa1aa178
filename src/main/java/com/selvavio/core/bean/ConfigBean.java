/*
 * Holds per-slot settings. HttpClientFactory adds one of these to the caller's list for each bid
 * request it builds.
 */
package com.selvavio.core.bean;

/**
 * Configuration of the Stars ADX SDK.
 */
public class ConfigBean {

    /** One slot's settings: the load timeout in ms (0 = none) and the charge type (0 = own bid price). */
    public static class SlotConfigBean {
        private final long slotId;
        private final int timeout;
        private final int chargeType;

        /**
         * For a slot missing from the init configs, HttpClientFactory builds one with a timeout of
         * 5000 and a charge type of 0.
         */
        public SlotConfigBean(long slotId, int timeout, int chargeType) {
            this.slotId = slotId;
            this.timeout = timeout;
            this.chargeType = chargeType;
        }

        public long getSlotId() {
            return slotId;
        }

        public int getTimeout() {
            return timeout;
        }

        public int getChargeType() {
            return chargeType;
        }
    }
}
