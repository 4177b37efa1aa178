/*
 * elapsedMs is in milliseconds; visible true means the view is now shown.
 */
package com.seldenix.ssp.ad.aa;

/** Told when a bound view is shown or hidden, and how long it has been shown. */
public interface ViewShowListener {
    void onViewShowStatusChange(boolean visible);

    void onShowTimeDidChange(int elapsedMs);
}
