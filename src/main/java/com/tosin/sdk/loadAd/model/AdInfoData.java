/*
 * Record of one adapter's bidding outcome: its error, its fill flag and the adapter itself, all
 * fixed at construction.
 */
package com.tosin.sdk.loadAd.model;

import unnamed.BaseAdLoader;

/** The answer of one adapter in the bidding: its error, whether it filled, and the adapter. */
public class AdInfoData {
    private AdError adError;
    private boolean success;
    private BaseAdLoader loader;

    /**
     * Any of the three may be null; the constructor stores them without checks.
     */
    public AdInfoData(AdError adError, boolean success, BaseAdLoader loader) {
        this.adError = adError;
        this.success = success;
        this.loader = loader;
    }

    public AdError getAdError() { return adError; }
    public boolean getSuccess() { return success; }
    public BaseAdLoader getLoader() { return loader; }
}
