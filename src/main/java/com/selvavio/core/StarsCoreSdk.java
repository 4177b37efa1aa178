/*
 * Keeps a single process-wide holder of the host app's privacy settings, created eagerly when the
 * class loads.
 */
package com.selvavio.core;

import com.selvavio.core.bean.StarsPrivacyConfig;

/**
 * Process-wide state of the Stars SDKs: the host app's privacy settings.
 */
public final class StarsCoreSdk {
    private static final StarsCoreSdk INSTANCE = new StarsCoreSdk();
    /**
     * This is volatile so that a config set on one thread is seen by SDK code reading it on
     * another.
     */
    private volatile StarsPrivacyConfig privacyConfig;

    private StarsCoreSdk() {
    }

    public static StarsCoreSdk getInstance() {
        return INSTANCE;
    }

    /** The host app's privacy settings; null until the app gives some. */
    public StarsPrivacyConfig getPrivacyConfig() {
        return privacyConfig;
    }

    public void setPrivacyConfig(StarsPrivacyConfig privacyConfig) {
        this.privacyConfig = privacyConfig;
    }
}
