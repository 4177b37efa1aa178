/* Stand-in for the Sigmob SDK's WindAdBiddingLossReason (not the real one): why a bid was lost, with its code. */
package com.sigmob.windad;

public enum WindAdBiddingLossReason {
    LOSS_REASON_LOW_PRICE(1);

    private final int code;

    WindAdBiddingLossReason(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
