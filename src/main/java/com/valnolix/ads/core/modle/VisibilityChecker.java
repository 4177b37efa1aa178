/*
 * One-method hook that the layout calls when the skip chip is tapped.
 */
package com.valnolix.ads.core.modle;

/**
 * Asked when the skip chip is tapped: closes the ad and answers true when it may close now,
 * else answers false.
 */
public interface VisibilityChecker {
    boolean isVisible();
}
