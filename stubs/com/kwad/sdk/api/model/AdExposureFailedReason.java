/*
 * Stand-in for the Kuaishou (KS) ad SDK, not the real one: why a loaded ad was not shown
 * (here: the price that won instead).
 */
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    private int winEcpm;

    public AdExposureFailedReason setWinEcpm(int winEcpm) {
        this.winEcpm = winEcpm;
        return this;
    }

    public int getWinEcpm() {
        return winEcpm;
    }
}
