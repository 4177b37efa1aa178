/*
 * Immutable init settings made through the nested Builder: each setter stores one value and
 * returns the builder for chaining, and build copies the values into final fields. Nothing is
 * checked here; SYAdSdk.init is what rejects a config whose appId or appSecret is null or empty.
 * Fields that are never set stay null, and debug stays false.
 */
package com.selvavio.sy.api;

public final class SYAdInitConfig {
    public final String appId;
    public final String appSecret;
    public final boolean debug;
    public final SYCustomController customController;

    private SYAdInitConfig(Builder builder) {
        appId = builder.appId;
        appSecret = builder.appSecret;
        debug = builder.debug;
        customController = builder.customController;
    }

    public static final class Builder {
        private String appId;
        private String appSecret;
        private boolean debug;
        private SYCustomController customController;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setCustomController(SYCustomController customController) {
            this.customController = customController;
            return this;
        }

        public SYAdInitConfig build() {
            return new SYAdInitConfig(this);
        }
    }
}
