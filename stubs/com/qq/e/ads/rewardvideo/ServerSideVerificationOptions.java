/*
 * Stand-in for the GDT ad SDK, not the real one: the user id and custom data sent
 * with a server-side reward check. The stand-in makes no such check, so they are not used.
 */
package com.qq.e.ads.rewardvideo;

public final class ServerSideVerificationOptions {
    /**
     * GDT's builder keeps the user id and custom data; this one drops them.
     */
    public static final class Builder {
        public Builder setUserId(String userId) {
            return this;
        }

        public Builder setCustomData(String customData) {
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
