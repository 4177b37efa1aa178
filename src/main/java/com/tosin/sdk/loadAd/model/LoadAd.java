/*
 * Plain bean with a getter and setter per field and no checks. The boxed fields stay null until
 * set, so an adapter can tell an unset width, count or flag from zero.
 */
package com.tosin.sdk.loadAd.model;

import com.tosin.sdk.datasource.bean.SdkEnum;

/**
 * One ad request for one network's adapter: built from a floor position of the position config
 * (code id, network, binding type, floor price) and the app's request settings.
 */
public class LoadAd {
    /**
     * Ad unit id at the network, which the adapter loads.
     */
    private String codeId;
    /**
     * Network whose adapter serves this request.
     */
    private SdkEnum adSource;
    /** 1 = real-time bid, 2 = price-guaranteed (runs before the bids), 3 = bid whose price falls back to targetPrice. */
    private Integer bindingType;
    /**
     * Primitive, unlike the other numbers, so a position with no floor price reads 0 here, and
     * that 0 is the price a binding type 3 bid falls back to.
     */
    private int targetPrice;
    /**
     * Width and height of the requested ad; null when the app set none.
     */
    private Integer width;
    private Integer height;
    /**
     * Number of ads one load asks for; formats that return several items, such as feed and draw,
     * hand back a list.
     */
    private Integer loadCount;
    /** 1 = muted. */
    private Integer videoMuted;
    /**
     * Boxed, so null means the app set no preference on shake interaction.
     */
    private Boolean enableShake;
    /** 1 = full screen. */
    private Integer layoutType;
    /**
     * The app's user id, sent with the request alongside extraData.
     */
    private String userId;
    private String appId;
    private String trackId;
    private String extraData;
    /** 1 = send the signed, encrypted reward callback data to the network. */
    private Integer rewardCallback2;
    /**
     * Secret that goes with rewardCallback2 for the signed reward callback data.
     */
    private String rewardSecret;
    private String adSpaceId;

    public String getCodeId() { return codeId; }
    public void setCodeId(String codeId) { this.codeId = codeId; }
    public SdkEnum getAdSource() { return adSource; }
    public void setAdSource(SdkEnum adSource) { this.adSource = adSource; }
    public Integer getBindingType() { return bindingType; }
    public void setBindingType(Integer bindingType) { this.bindingType = bindingType; }
    public int getTargetPrice() { return targetPrice; }
    public void setTargetPrice(int targetPrice) { this.targetPrice = targetPrice; }
    public Integer getWidth() { return width; }
    public void setWidth(Integer width) { this.width = width; }
    public Integer getHeight() { return height; }
    public void setHeight(Integer height) { this.height = height; }
    public Integer getLoadCount() { return loadCount; }
    public void setLoadCount(Integer loadCount) { this.loadCount = loadCount; }
    public Integer getVideoMuted() { return videoMuted; }
    public void setVideoMuted(Integer videoMuted) { this.videoMuted = videoMuted; }
    public Boolean getEnableShake() { return enableShake; }
    public void setEnableShake(Boolean enableShake) { this.enableShake = enableShake; }
    public Integer getLayoutType() { return layoutType; }
    public void setLayoutType(Integer layoutType) { this.layoutType = layoutType; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getTrackId() { return trackId; }
    public void setTrackId(String trackId) { this.trackId = trackId; }
    public String getExtraData() { return extraData; }
    public void setExtraData(String extraData) { this.extraData = extraData; }
    public Integer getRewardCallback2() { return rewardCallback2; }
    public void setRewardCallback2(Integer rewardCallback2) { this.rewardCallback2 = rewardCallback2; }
    public String getRewardSecret() { return rewardSecret; }
    public void setRewardSecret(String rewardSecret) { this.rewardSecret = rewardSecret; }
    public String getAdSpaceId() { return adSpaceId; }
    public void setAdSpaceId(String adSpaceId) { this.adSpaceId = adSpaceId; }
}
