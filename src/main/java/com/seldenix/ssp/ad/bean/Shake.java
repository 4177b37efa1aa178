/*
 * Shake settings, passed whole to FeatureManager.start when the ad's interaction type is one of
 * the shake types.
 */
package com.seldenix.ssp.ad.bean;

/** Shake interaction settings of an ad, as the server sends them. */
public class Shake {
    public double acceleration;
    public double rotationAngle;
    public double minRotationAngle;
    /** Seconds. */
    public double operationTime;
    /** 0, 1 or 2. */
    public int direction;
}
