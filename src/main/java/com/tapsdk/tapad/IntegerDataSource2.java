/*
 * Starts at 0 degrees, passing 0 for both values.
 */
package com.tapsdk.tapad;

/** A skew in degrees, 0 by default. */
public final class IntegerDataSource2 extends SplashTimeoutCallback {
    public IntegerDataSource2() {
        super(0f, 0f);
    }
}
