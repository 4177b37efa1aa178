/*
 * Immutable winning price of a bid, read by SYAd.notifyBidWin.
 */
package com.selvavio.sy.api;

public class AdBidWinInfo {
    private final int price;

    public AdBidWinInfo(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }
}
