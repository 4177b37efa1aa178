/*
 * A mutable record of one channel's part in a request. BaseAdChannel.resolvePositionId sets the
 * dsp id, code id, position, profit rate and ext params. AdEventTracker.applyPrice sets both
 * prices and the timestamp. The String fields start empty, and the position and ext params setters
 * turn null into an empty string.
 */
package com.bririvan.sdk.ad.model;

/**
 * One channel's part in one ad request: the ad style, the channel position resolved from the
 * media code id with its profit rate, and the prices the channel answered with.
 */
public class ChannelAdTracker {
    public int adStyle;
    public int dspId;
    public String codeId = "";
    public String channelPositionId = "";
    public int profitRate;
    public String extParams = "";
    /**
     * The price as the channel quoted it, before the profit rate is taken off; netPrice holds what
     * remains.
     */
    public long originalPrice;
    public long netPrice;
    /**
     * Wall-clock ms at which applyPrice recorded the prices.
     */
    public long timestamp;

    public ChannelAdTracker() {
    }

    public int getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    /**
     * Alias of setAdStyle: template id and ad style share one field.
     */
    public void setTemplateId(int adStyle) {
        setAdStyle(adStyle);
    }

    public int getDspId() {
        return dspId;
    }

    public void setDspId(int dspId) {
        this.dspId = dspId;
    }

    public String getCodeId() {
        return codeId;
    }

    /**
     * Unlike the position and ext params setters, this one stores a null as null.
     */
    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getChannelPositionId() {
        return channelPositionId;
    }

    /**
     * Alias: the channel code id is the position id.
     */
    public String getChannelCodeId() {
        return getChannelPositionId();
    }

    public void setChannelPositionId(String channelPositionId) {
        this.channelPositionId = channelPositionId == null ? "" : channelPositionId;
    }

    public int getProfitRate() {
        return profitRate;
    }

    public void setProfitRate(int profitRate) {
        this.profitRate = profitRate;
    }

    public String getExtParams() {
        return extParams;
    }

    public void setExtParams(String extParams) {
        this.extParams = extParams == null ? "" : extParams;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * Alias: the ad price is stored as originalPrice.
     */
    public void setAdPrice(long originalPrice) {
        setOriginalPrice(originalPrice);
    }

    public long getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(long netPrice) {
        this.netPrice = netPrice;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
