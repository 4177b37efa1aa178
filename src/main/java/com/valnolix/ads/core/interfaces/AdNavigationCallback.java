/*
 * Single callback through which the landing flow reports that navigation has ended.
 */
package com.valnolix.ads.core.interfaces;

/**
 * Told when the user is back from an ad's landing page or deep link.
 */
public interface AdNavigationCallback {
    void onNavigationFinished();
}
