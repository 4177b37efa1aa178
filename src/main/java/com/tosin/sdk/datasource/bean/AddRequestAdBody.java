/*
 * Carries the fields of one ad-request report with plain getters and setters and no checks. The
 * four-argument constructor fills the request's identity: track id, position, ad type and behavior
 * step. The device, app, SDK and timing fields stay null until their setters are called.
 */
package com.tosin.sdk.datasource.bean;

/** Body of the ad-request report (addRequestAdData). */
public class AddRequestAdBody {
    private String imei;
    private String appId;
    private String appVersion;
    private String sdkVersion;
    private String trackId;
    private String positionId;
    /**
     * An int code from PostionEnum; for example, 2 is TYPE_REWARD_VIDEO.
     */
    private int adType;
    /**
     * An int code from SDKRequestBehaviorTypeEnum; for example, 4 records a show.
     */
    private int requestBehaviorType;
    /**
     * Both time fields are strings and keep whatever format the caller sets.
     */
    private String requestTime;
    private String requestTimeConsuming;

    public AddRequestAdBody() {
    }

    /**
     * Leaves imei, appId, both versions and both time fields null; the no-arg constructor leaves
     * every field unset.
     */
    public AddRequestAdBody(String trackId, String positionId, int adType, int requestBehaviorType) {
        this.trackId = trackId;
        this.positionId = positionId;
        this.adType = adType;
        this.requestBehaviorType = requestBehaviorType;
    }

    public String getImei() { return imei; }
    public void setImei(String imei) { this.imei = imei; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public String getSdkVersion() { return sdkVersion; }
    public void setSdkVersion(String sdkVersion) { this.sdkVersion = sdkVersion; }
    public String getTrackId() { return trackId; }
    public void setTrackId(String trackId) { this.trackId = trackId; }
    public String getPositionId() { return positionId; }
    public void setPositionId(String positionId) { this.positionId = positionId; }
    public int getAdType() { return adType; }
    public void setAdType(int adType) { this.adType = adType; }
    public int getRequestBehaviorType() { return requestBehaviorType; }
    public void setRequestBehaviorType(int requestBehaviorType) { this.requestBehaviorType = requestBehaviorType; }
    public String getRequestTime() { return requestTime; }
    public void setRequestTime(String requestTime) { this.requestTime = requestTime; }
    public String getRequestTimeConsuming() { return requestTimeConsuming; }
    public void setRequestTimeConsuming(String requestTimeConsuming) { this.requestTimeConsuming = requestTimeConsuming; }
}
