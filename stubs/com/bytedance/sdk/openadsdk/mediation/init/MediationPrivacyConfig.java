/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: the default mediation privacy
 * answers, which the app overrides.
 */
package com.bytedance.sdk.openadsdk.mediation.init;

public abstract class MediationPrivacyConfig implements IMediationPrivacyConfig {
    @Override
    public boolean isCanUseOaid() {
        return true;
    }

    @Override
    public boolean isLimitPersonalAds() {
        return false;
    }

    @Override
    public boolean isProgrammaticRecommend() {
        return true;
    }
}
