/*
 * Carries a lost bid to an ad: a loss code string, the winning price and the winner's network id,
 * all set through plain setters.
 */
package com.selvavio.adsdk.lib.model;

/**
 * Why a Ptg ad lost a bid: "1002" lower price, "1005" other; the winning price and winner.
 */
public class AdBidLossReason {
    private String lossCode;
    /**
     * A whole-number price; PtgAd sends it together with the loss code in its loss notice.
     */
    private int winPrice;
    private String winAdnId;

    public String getLossCode() {
        return lossCode;
    }

    public void setLossCode(String lossCode) {
        this.lossCode = lossCode;
    }

    public int getWinPrice() {
        return winPrice;
    }

    public void setWinPrice(int winPrice) {
        this.winPrice = winPrice;
    }

    public String getWinAdnId() {
        return winAdnId;
    }

    public void setWinAdnId(String winAdnId) {
        this.winAdnId = winAdnId;
    }
}
