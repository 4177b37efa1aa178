package com.seldenix.ssp.ad.aa;

/** Told when a bound view is shown or hidden, and how long it has been shown. */
public interface b_2 {
    void onViewShowStatusChange(boolean visible);

    void onShowTimeDidChange(int elapsedMs);
}
