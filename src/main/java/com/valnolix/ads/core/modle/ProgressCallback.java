/*
 * Receives each countdown step from a shown ad's layout.
 */
package com.valnolix.ads.core.modle;

public interface ProgressCallback {
    /** Seconds left in the countdown; 0 when it has run out. */
    void onProgress(int remaining);
}
