/*
 * Stand-in for the Kuaishou (KS) ad SDK, not the real one: the init config: app id and the
 * init and start callbacks (the privacy controller is taken and not used).
 */
package com.kwad.sdk.api;

public final class SdkConfig {
    private String appId;
    private KsInitCallback initCallback;
    private KsInitCallback startCallback;

    public String getAppId() {
        return appId;
    }

    public KsInitCallback getInitCallback() {
        return initCallback;
    }

    public KsInitCallback getStartCallback() {
        return startCallback;
    }

    public static final class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setInitCallback(KsInitCallback callback) {
            config.initCallback = callback;
            return this;
        }

        public Builder setStartCallback(KsInitCallback callback) {
            config.startCallback = callback;
            return this;
        }

        public Builder customController(KsCustomController controller) {
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
