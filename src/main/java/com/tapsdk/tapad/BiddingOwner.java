/*
 * Callback an ad uses to hand its win or loss notice, with the caller's extra fields, to the
 * object that owns it.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.Map;

/** Sends an ad's bidding result (win or loss) to the ad server. */
public interface BiddingOwner {
    void reportBiddingResult(AdType type, boolean win, AdInfo adInfo, Map<String, Object> extra);
}
