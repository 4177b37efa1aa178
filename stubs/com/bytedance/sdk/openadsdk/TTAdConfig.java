/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: the init config. The stand-in
 * needs none of its settings (app id, mediation switch, privacy controller).
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    public static final class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            return this;
        }

        public Builder customController(TTCustomController customController) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
