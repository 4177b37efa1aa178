/*
 * Stand-in for the Kuaishou (KS) ad SDK, not the real one: the privacy controller the app
 * subclasses; each answer has a default.
 */
package com.kwad.sdk.api;

public abstract class KsCustomController {
    public boolean canUseStoragePermission() {
        return true;
    }

    public boolean canReadLocation() {
        return true;
    }

    public boolean canUseOaid() {
        return true;
    }

    public String getOaid() {
        return null;
    }

    public String getAndroidId() {
        return null;
    }

    public boolean canReadInstalledPackages() {
        return true;
    }
}
