/*
 * An immutable AdEvent built through its Builder; getError is derived from the data rather than
 * stored.
 */
package com.qy.sdk.core.model;

public final class AdEventMessage implements AdEvent {
    private final int type;
    private final Object data;

    /**
     * Private, so the Builder is the only way to make one.
     */
    private AdEventMessage(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public AdError2 getError() {
        // Any data that is not an AdError2, null included, gives null; a 102 event built with its
        // error returns that error here.
        return data instanceof AdError2 ? (AdError2) data : null;
    }

    public static final class Builder {
        private final int type;
        /**
         * Stays null when with is never called; a later call to with replaces the earlier data.
         */
        private Object data;

        public Builder(int type) {
            this.type = type;
        }

        /** The event's data, or its AdError2. */
        public Builder with(Object data) {
            this.data = data;
            return this;
        }

        public AdEventMessage build() {
            return new AdEventMessage(type, data);
        }
    }
}
