/* Stand-in for the Tuoxin (MiPai) SDK's AdBidLossReason (not the real one): why and to whom a bid was lost. */
package com.tuoxin.adsdk.lib.model;

public class AdBidLossReason {
    private String lossCode;
    private String winAdnId;
    private int winPrice;

    public String getLossCode() {
        return lossCode;
    }

    public void setLossCode(String lossCode) {
        this.lossCode = lossCode;
    }

    public String getWinAdnId() {
        return winAdnId;
    }

    public void setWinAdnId(String winAdnId) {
        this.winAdnId = winAdnId;
    }

    public int getWinPrice() {
        return winPrice;
    }

    public void setWinPrice(int winPrice) {
        this.winPrice = winPrice;
    }
}
