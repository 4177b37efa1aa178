/*
 * Immutable load options copied out of a Builder when build is called, so later setter calls on
 * the same Builder do not change params already built.
 */
package com.zenvero.advista.sdk;

/** What to load: the position (sposId), the load timeout in ms (0: none), mute and shake options. */
public class AdLoadParams {
    private final String sposId;
    private final boolean mute;
    private final boolean shakeButton;
    private final int loadTimeOut;

    private AdLoadParams(Builder builder) {
        sposId = builder.sposId;
        mute = builder.mute;
        shakeButton = builder.shakeButton;
        loadTimeOut = builder.loadTimeOut;
    }

    public String getSposId() {
        return sposId;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isShakeButton() {
        return shakeButton;
    }

    public int getLoadTimeOut() {
        return loadTimeOut;
    }

    public static class Builder {
        private String sposId;
        private boolean mute;
        private boolean shakeButton;
        /**
         * Stays 0 when never set, and AdvistaSdk arms a timeout only for a value above 0, so 0 or
         * a negative value means no timeout.
         */
        private int loadTimeOut;

        /**
         * Not checked here; an unset position reaches AdServer.fetch as null.
         */
        public Builder setSposId(String sposId) {
            this.sposId = sposId;
            return this;
        }

        public Builder setMute(boolean mute) {
            this.mute = mute;
            return this;
        }

        public Builder setShakeButton(boolean shakeButton) {
            this.shakeButton = shakeButton;
            return this;
        }

        public Builder setLoadTimeOut(int loadTimeOut) {
            this.loadTimeOut = loadTimeOut;
            return this;
        }

        public AdLoadParams build() {
            return new AdLoadParams(this);
        }
    }
}
