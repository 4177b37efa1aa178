/*
 * Starts at 100 percent, passing 100 for both values.
 */
package com.tapsdk.tapad;

/** A scale or opacity value, 100 percent by default. */
public final class ImageSpec extends SplashTimeoutCallback {
    public ImageSpec() {
        super(100f, 100f);
    }
}
