/*
 * The base of the typed load listeners; SAAllianceAd reports a missing posId, a timeout or a
 * server error through onError.
 */
package com.seldenix.ssp.ad.api;

/** What every load listener is told on failure. */
public interface SAAdLoadListener {
    void onError(int code, String message);
}
