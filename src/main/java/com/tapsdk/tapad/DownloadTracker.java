/*
 * Reports a download-initiated event for an ad id. The ad info and type come from the info source,
 * and only download ads go on. The event carries common ad params, the app size, the package name
 * and the first APK URL, and it is sent only while observability is enabled.
 */
package com.tapsdk.tapad;

import androidx.annotation.NonNull;

import com.tapsdk.tapad.log.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.ApkUrlInfo;

import java.util.HashMap;

public final class DownloadTracker {
    public final DownloadEventSource eventSource;

    public interface DownloadEventSource {
    }

    /**
     * The source is stored under the narrower DownloadEventSource type and cast back when
     * tracking, so it must stay a DownloadInfoSource.
     */
    public DownloadTracker(@NonNull DownloadInfoSource downloadTaskInfoSource) {
        this.eventSource = downloadTaskInfoSource;
    }

    public final void trackDownloadInitiated(@NonNull String str) {
        AdInfo info = ((DownloadInfoSource) this.eventSource).getAdInfo(str);
        if (info == null) {
            return;
        }
        AdType adTypeB = ((DownloadInfoSource) this.eventSource).getAdType(str);
        if (!EventTracker.isDownloadAd(info)) {
            return;
        }
        HashMap mapA = EventTracker.buildParams(info);
        mapA.put("app_size", EventTracker.getAppSize(info));
        ObservabilityManager observabilityManager = ObservabilityManager.getInstance();
        String requestId = info.trackBackData.requestId;
        String str2 = info.trackId;
        String packageName = EventTracker.getPackageName(info);
        // Only the first APK URL is reported; missing app info or an empty URL list gives
        // "unknown".
        String downloadUrlString = info.appInfo != null && info.appInfo.apkUrls != null && !info.appInfo.apkUrls.isEmpty() ? ((ApkUrlInfo) info.appInfo.apkUrls.get(0)).url : "unknown";
        // Tracking failures are logged and swallowed, so they do not reach the caller.
        if (observabilityManager.enabled) {
            try {
                observabilityManager.trackEvent("95cbc47a", new AdEventParams().setRequestId(requestId).setTrackId(str2).setAdType(adTypeB).putIfNotNull(packageName, "package_name").putIfNotNull(downloadUrlString, "download_url").putAll(mapA).toMap());
            } catch (Exception e) {
                TapADLogger.e("ObservabilityManager: Error tracking download_initiated", e);
            }
        }

    }
}
