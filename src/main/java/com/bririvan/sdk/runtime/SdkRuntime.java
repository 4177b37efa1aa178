/*
 * Holds one AdManager, HTTP client, DeviceInfo and LogStore for the process, created eagerly when
 * the class loads, plus the boot uid. The other runtime classes reach one another through these
 * getters.
 */
package com.bririvan.sdk.runtime;

/**
 * The SDK's runtime services, one of each per process.
 */
public final class SdkRuntime {
    private static final AdManager AD_MANAGER = new AdManager();
    private static final HttpClient HTTP_CLIENT = new HttpClient();
    private static final DeviceInfo DEVICE = new DeviceInfo();
    private static final LogStore STORE = new LogStore();
    /**
     * "" until setBootUid runs; volatile so the heartbeat thread reads the latest value.
     */
    private static volatile String bootUid = "";

    private SdkRuntime() {
    }

    public static AdManager getAdManager() {
        return AD_MANAGER;
    }

    public static HttpClient getHttpClient() {
        return HTTP_CLIENT;
    }

    public static DeviceInfo getDevice() {
        return DEVICE;
    }

    public static LogStore getStore() {
        return STORE;
    }

    public static String getBootUid() {
        return bootUid;
    }

    public static void setBootUid(String uid) {
        bootUid = uid;
    }
}
