/*
 * Volatile fields, so a write on one thread is seen by readers on others.
 */
package app.common;

/**
 * Whether the SY SDK is set up, and for which app id.
 */
public final class AdRequestInfo {
    public volatile boolean initialized;
    public volatile String appId;
}
