/*
 * Sends an ad's tracking pings for one event. For each URL the monitor lists, it builds
 * AdMonitorParams with a snapshot of the device macros, lets report() fill the URL, and issues a
 * GET request on the SDK thread pool.
 */
package com.seldenix.ssp.ad.core.monitor;

import com.seldenix.ssp.ad.bean.Monitor;
import com.seldenix.ssp.ad.core.internal.SDKThreadDispatcher;
import com.seldenix.ssp.ad.utils.AdDebugLog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/** Fills an ad's tracking URLs for an event with the device macros and calls them. */
public final class MonitorTracker {
    private MonitorTracker() {
    }

    public static void fire(AdMonitorEnum event, Monitor monitor) {
        // The enum's name is the event label; a null monitor or URL map gives a null list, which
        // the overload below treats as nothing to send.
        fire(event.name(), monitor == null || monitor.eventUrls == null ? null : monitor.eventUrls.get(event), monitor);
    }

    public static void fire(String event, List<String> urls, Monitor monitor) {
        if (urls == null || urls.isEmpty()) return;
        // One macro set serves every URL of the event, but a fresh snapshot is taken for each URL.
        MonitorMacros macros = new MonitorMacros(monitor);
        for (String url : urls) {
            AdMonitorParams params = new AdMonitorParams(event, url, macros.snapshot(null), null);
            params.report();
            // The filled URL is read on the calling thread, so the pool task needs only this
            // string.
            String filled = params.reportUrl;
            SDKThreadDispatcher.getInstance().getPool().execute(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(filled).openConnection();
                    connection.setConnectTimeout(5000);
                    // Reading the status code makes the request go out; the body is never read.
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    // Each URL runs in its own task, so a failure is logged for that URL alone and
                    // does not stop the others; AdDebugLog.error logs even when debug output is
                    // off.
                    AdDebugLog.error("AdMonitorUrl", "track " + event, e);
                }
            });
        }
    }
}
