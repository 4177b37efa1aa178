/*
 * Holds the decoded app config: how many minutes the cached copy stays fresh, and the networks
 * with their init data. Either field is null when the JSON lacks it.
 */
package com.tosin.sdk.datasource.bean;

import com.tosin.sdk.loadAd.model.InitAdInfoData;

import java.util.List;

/** The app config (config/init): its networks and how many minutes the cached copy stays fresh. */
public class AppInItData {
    /**
     * An Integer rather than an int, so an absent value stays null instead of 0.
     */
    private Integer cacheExpire;
    private List<InitAdInfoData> appThirdData;

    public Integer getCacheExpire() { return cacheExpire; }
    public void setCacheExpire(Integer cacheExpire) { this.cacheExpire = cacheExpire; }
    public List<InitAdInfoData> getAppThirdData() { return appThirdData; }
    public void setAppThirdData(List<InitAdInfoData> appThirdData) { this.appThirdData = appThirdData; }
}
