/*
 * Holds the app id sent to config/init, fixed at construction.
 */
package com.tosin.sdk.datasource.bean;

/** Body of config/init. */
public class InItBody {
    private final long appId;

    public InItBody(long appId) {
        this.appId = appId;
    }

    public long getAppId() { return appId; }
}
