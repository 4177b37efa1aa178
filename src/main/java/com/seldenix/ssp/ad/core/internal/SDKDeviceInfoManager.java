/*
 * Supplies device values that need no runtime permission through one shared instance: the HTTP
 * user agent from the system property, and an id created on first request and kept in SpManager,
 * so later calls and restarts return the same value.
 */
package com.seldenix.ssp.ad.core.internal;

import com.seldenix.ssp.ad.storage.SpManager;

import java.util.UUID;

/** Device values that need no permission. */
public final class SDKDeviceInfoManager {
    private static final SDKDeviceInfoManager instance = new SDKDeviceInfoManager();

    public static SDKDeviceInfoManager getInstance() {
        return instance;
    }

    public String getUa() {
        return System.getProperty("http.agent");
    }

    /** An id made once per install and kept. */
    public synchronized String getAaid() {
        // The method lock makes read, check and write one step, so two first callers cannot each
        // store a different UUID.
        String aaid = SpManager.getInstance().store.get("yt.ad.aaid");
        if (aaid == null) {
            aaid = UUID.randomUUID().toString();
            SpManager.getInstance().store.put("yt.ad.aaid", aaid);
        }
        return aaid;
    }
}
