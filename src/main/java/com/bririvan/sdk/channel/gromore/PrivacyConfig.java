/*
 * Answers TTAdSdk mediation privacy queries by reading the controller's PermissionConfig at each
 * call, so it keeps no copy of its own.
 */
package com.bririvan.sdk.channel.gromore;

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

/**
 * 个性化广告设置
 */
public class PrivacyConfig extends MediationPrivacyConfig {

    // 隐私控制器
    public final PrivacyController controller;

    public PrivacyConfig(PrivacyController controller) {
        this.controller = controller;
    }

    @Override
    public boolean isCanUseOaid() {
        return controller.config.isCanGetOAID();
    }

    @Override
    public boolean isLimitPersonalAds() {
        // Both this and isProgrammaticRecommend read the same flag, so exactly one of them is true
        // at any time.
        return !controller.config.isUsePersonalRecommend();//是否限制广告
    }

    @Override
    public boolean isProgrammaticRecommend() {
        return controller.config.isUsePersonalRecommend();//是否使用程序化广告
    }
}
