/*
 * A static holder of one shared SAAllianceAdManager, created when the class loads; every call
 * returns that same instance.
 */
package com.seldenix.ssp.ad.api;

/** The YouT SSP SDK's entry point. */
public final class SAAllianceAdSdk {
    private static final SAAllianceAdManager manager = new SAAllianceAdManager();

    private SAAllianceAdSdk() {
    }

    public static SAAllianceAdManager getSAAllianceAdManager() {
        return manager;
    }
}
