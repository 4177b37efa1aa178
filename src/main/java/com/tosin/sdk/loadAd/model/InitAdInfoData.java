/*
 * Entry of the app config that names one network and its app id there. result() produces a fresh
 * copy carrying the outcome of that network's init and leaves the config entry itself unchanged.
 */
package com.tosin.sdk.loadAd.model;

import com.tosin.sdk.datasource.bean.SdkEnum;

/**
 * One network of the app config (its network and its own app id there), and after its init the
 * result of that init.
 */
public class InitAdInfoData {
    private SdkEnum sdkSource;
    private String thirdAppId;
    /**
     * Transient, so Java serialization, and any serializer that honours the keyword, skips the
     * init outcome; an entry read back has it null.
     */
    private transient Boolean isInitSuccess;
    private transient AdError adError;

    public InitAdInfoData() {
    }

    public InitAdInfoData(SdkEnum sdkSource, String thirdAppId) {
        this.sdkSource = sdkSource;
        this.thirdAppId = thirdAppId;
    }

    /** A copy of this entry that carries the result of its init. */
    public InitAdInfoData result(boolean success, AdError error) {
        // Only the source and app id are copied and the outcome is set on the copy, so one entry
        // can yield several independent results.
        InitAdInfoData data = new InitAdInfoData(sdkSource, thirdAppId);
        data.isInitSuccess = success;
        data.adError = error;
        return data;
    }

    public SdkEnum getSdkSource() { return sdkSource; }
    public void setSdkSource(SdkEnum sdkSource) { this.sdkSource = sdkSource; }
    public String getThirdAppId() { return thirdAppId; }
    public void setThirdAppId(String thirdAppId) { this.thirdAppId = thirdAppId; }
    public Boolean isInitSuccess() { return isInitSuccess; }
    public void setInitSuccess(Boolean initSuccess) { isInitSuccess = initSuccess; }
    public AdError getAdError() { return adError; }
    public void setAdError(AdError adError) { this.adError = adError; }
}
