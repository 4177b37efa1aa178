/*
 * Mutable pair of a request and the eCPM a network offered for it; the no-argument constructor
 * leaves both null.
 */
package com.tosin.sdk.loadAd.model;

/** One bid of the bidding: the request it answers and the price the network gave. */
public class BinddingData {
    private LoadAd mAdLoad;
    /**
     * Boxed, so an absent price stays null rather than reading as zero.
     */
    private Integer ecpm;

    public BinddingData() {
    }

    public BinddingData(LoadAd mAdLoad, Integer ecpm) {
        this.mAdLoad = mAdLoad;
        this.ecpm = ecpm;
    }

    public LoadAd getMAdLoad() { return mAdLoad; }
    public void setMAdLoad(LoadAd mAdLoad) { this.mAdLoad = mAdLoad; }
    public Integer getEcpm() { return ecpm; }
    public void setEcpm(Integer ecpm) { this.ecpm = ecpm; }
}
