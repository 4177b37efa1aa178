/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: the config GroMore hands a custom
 * network's init (its app id).
 */
package com.bytedance.sdk.openadsdk.mediation.custom;

public class MediationCustomInitConfig {
    private final String appId;

    public MediationCustomInitConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
