/*
 * Stand-in for the Baidu ad SDK, not the real one: the answer to a bid win or loss
 * notice.
 */
package com.baidu.mobads.sdk.api;

import java.util.HashMap;

public interface BiddingListener {
    void onBiddingResult(boolean success, String message, HashMap<String, String> extras);
}
