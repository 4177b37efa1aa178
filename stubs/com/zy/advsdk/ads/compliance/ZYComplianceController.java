/*
 * Stand-in for the ZY (Moxiu) ad SDK, not the real one: the privacy controller the app
 * subclasses; each answer has a default.
 */
package com.zy.advsdk.ads.compliance;

public abstract class ZYComplianceController {
    public boolean canUseLocation() {
        return true;
    }

    public boolean canUseOaid() {
        return true;
    }

    public String getDevOaid() {
        return null;
    }

    public boolean canUseInstalledPackages() {
        return true;
    }

    public boolean canUseBootId() {
        return true;
    }
}
