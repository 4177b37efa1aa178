/*
 * Supplies TTAdSdk's custom privacy callbacks from one PermissionConfig, answering each permission
 * or identifier query by delegating to it. It also builds a PrivacyConfig over itself for the
 * mediation settings.
 */
package com.bririvan.sdk.channel.gromore;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;
import com.bririvan.sdk.common.config.PermissionConfig;

public class PrivacyController extends TTCustomController {

    // 权限
    public final PermissionConfig config;

    public PrivacyController(ChannelImpl channelImpl, PermissionConfig permissionConfig) {
        // A null permission config becomes an empty anonymous PermissionConfig, so config is never
        // null for the delegating getters.
        this.config = permissionConfig != null ? permissionConfig : new PermissionConfig() {};
    }

    @Override
    public boolean isCanUseLocation() {
        return config.isCanGetLocation();
    }

    @Override
    public boolean alist() {
        return config.isCanGetAppList();
    }

    @Override
    public boolean isCanUseAndroidId() {
        return config.isCanGetAndroidId();
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return config.isCanUseStorage();
    }

    @Override
    public String getDevOaid() {
        // The OAID and Android id values are passed straight from the config without any check.
        return config.getOAID();
    }

    @Override
    public String getAndroidId() {
        return config.getAndroidId();
    }

    @Override
    public IMediationPrivacyConfig getMediationPrivacyConfig() {
        // A new PrivacyConfig is made per call, but each one reads this controller's config, so
        // all of them give the same answers.
        return new PrivacyConfig(this);
    }
}
