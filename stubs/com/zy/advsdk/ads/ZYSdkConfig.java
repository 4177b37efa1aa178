/*
 * Stand-in for the ZY (Moxiu) ad SDK, not the real one: the init config (app id, process
 * options, privacy controller), taken and not used.
 */
package com.zy.advsdk.ads;

import com.zy.advsdk.ads.compliance.ZYComplianceController;

public class ZYSdkConfig {
    public ZYSdkConfig setAppId(String appId) {
        return this;
    }

    public ZYSdkConfig setMultiProcess(boolean multiProcess) {
        return this;
    }

    public ZYSdkConfig setMultiProcessWebViewDataDirSuffix(boolean suffix) {
        return this;
    }

    public ZYSdkConfig complianceController(ZYComplianceController controller) {
        return this;
    }
}
