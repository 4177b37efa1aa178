/*
 * Holds the device id, fixed at construction, and the OAID, which stays null until setOaId is
 * called.
 */
package com.tosin.sdk.datasource.bean;

/** What the SDK knows of the device: its id and, once the OAID helper answers, the OAID. */
public class DeviceInfo {
    private String deviceId;
    private String oaId;

    public DeviceInfo(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() { return deviceId; }
    public String getOaId() { return oaId; }
    public void setOaId(String oaId) { this.oaId = oaId; }
}
