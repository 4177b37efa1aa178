/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: the mediation privacy answers.
 */
package com.bytedance.sdk.openadsdk.mediation.init;

public interface IMediationPrivacyConfig {
    boolean isCanUseOaid();

    boolean isLimitPersonalAds();

    boolean isProgrammaticRecommend();
}
