/*
 * Carries the position id and IMEI for config/get; both fields are final and set only by the
 * constructor.
 */
package com.tosin.sdk.datasource.bean;

/** Body of config/get. */
public class PositionBody {
    private final String positionId;
    private final String imei;

    public PositionBody(String positionId, String imei) {
        this.positionId = positionId;
        this.imei = imei;
    }

    public String getPositionId() { return positionId; }
    public String getImei() { return imei; }
}
