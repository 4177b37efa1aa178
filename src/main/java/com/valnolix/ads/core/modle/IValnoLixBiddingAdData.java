/*
 * Bid view of a loaded ad for auction code: read its eCPM, then report either a win or a loss.
 */
package com.valnolix.ads.core.modle;

/**
 * A loaded ad as a bid: its price and the notices of the auction's outcome.
 */
public interface IValnoLixBiddingAdData {
    enum LOSS_REASON {
        PRICE_FILTER
    }

    double getEcpm();

    void notifyWin(double price);

    void notifyLoss(double price, LOSS_REASON reason, String winner);

    /**
     * Int prices widen to double and go through the same notify path.
     */
    default void notifyWin(int price) {
        notifyWin((double) price);
    }

    default void notifyLoss(int price, LOSS_REASON reason, String winner) {
        notifyLoss((double) price, reason, winner);
    }
}
