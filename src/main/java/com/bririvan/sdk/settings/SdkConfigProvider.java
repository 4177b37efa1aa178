/*
 * Exposes the SDK version and init mode as constants through one ConfigInterface instance. The
 * heartbeat reads the version from it.
 */
package com.bririvan.sdk.settings;

import com.bririvan.sdk.common.interfaces.ConfigInterface;

/**
 * The SDK's build settings.
 */
public final class SdkConfigProvider {
    public static final String SDK_VERSION = "1.0.0";
    /**
     * Init mode: the SDK aggregates the outside networks.
     */
    public static final int MODE_AGGREGATION = 1;

    /**
     * A single stateless instance: getSdkVersion always gives SDK_VERSION, and getModeCode always
     * gives MODE_AGGREGATION (1).
     */
    private static final ConfigInterface CONFIG = new ConfigInterface() {
        @Override
        public String getSdkVersion() {
            return SDK_VERSION;
        }

        @Override
        public int getModeCode() {
            return MODE_AGGREGATION;
        }
    };

    private SdkConfigProvider() {
    }

    public static ConfigInterface getConfig() {
        return CONFIG;
    }
}
