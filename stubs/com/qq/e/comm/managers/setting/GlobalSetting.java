/*
 * Stand-in for the GDT ad SDK, not the real one: the SDK's privacy settings. The
 * stand-in collects nothing, so it only takes them.
 */
package com.qq.e.comm.managers.setting;

import java.util.Map;

public final class GlobalSetting {
    private GlobalSetting() {
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }

    public static void setPersonalizedState(int state) {
    }
}
