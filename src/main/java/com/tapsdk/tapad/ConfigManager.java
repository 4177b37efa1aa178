/*
 * One shared instance holding the current config, volatile so other threads read the latest value.
 */
package com.tapsdk.tapad;

public final class ConfigManager {
    public static final class Holder {
        public static final ConfigManager INSTANCE = new ConfigManager();
    }

    public volatile ConfigInfoOuterClass.ConfigInfo configInfo;
}
