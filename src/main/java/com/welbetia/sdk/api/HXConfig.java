/*
 * Holds the app id in an immutable object made through its builder. build does no checking, so an
 * unset id yields a null app id, which HXSdk.init then rejects.
 */
package com.welbetia.sdk.api;

/**
 * HX SDK settings: the app id given by the HX console.
 */
public final class HXConfig {
    private final String appId;

    private HXConfig(Builder builder) {
        this.appId = builder.appId;
    }

    public String getAppId() {
        return appId;
    }

    public static final class Builder {
        private String appId;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public HXConfig build() {
            return new HXConfig(this);
        }
    }
}
