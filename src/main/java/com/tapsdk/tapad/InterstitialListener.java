package com.tapsdk.tapad;

/** Hears an interstitial ad's gestures. */
public interface InterstitialListener {
}
