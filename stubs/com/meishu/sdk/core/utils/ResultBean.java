/*
 * Stand-in for the Meishu ad SDK, not the real one: what the server answered for an
 * ad; here its price (eCPM).
 */
package com.meishu.sdk.core.utils;

public class ResultBean {
    private final int price;

    public ResultBean(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }
}
