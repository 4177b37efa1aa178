/*
 * Carries the device-report fields: device id, app id, app version and SDK version. All four are
 * final and set once in the constructor, so a body cannot change after it is built.
 */
package com.tosin.sdk.datasource.bean;

/** Body of the device report (addInitDeviceData). */
public class InitDeviceBody {
    private final String deviceId;
    private final String appId;
    private final String appVersion;
    private final String sdkVersion;

    public InitDeviceBody(String deviceId, String appId, String appVersion, String sdkVersion) {
        this.deviceId = deviceId;
        this.appId = appId;
        this.appVersion = appVersion;
        this.sdkVersion = sdkVersion;
    }

    public String getDeviceId() { return deviceId; }
    public String getAppId() { return appId; }
    public String getAppVersion() { return appVersion; }
    public String getSdkVersion() { return sdkVersion; }
}
