/*
 * Finds an ad and its type by track id, for download tracking.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.model.entities.AdInfo;

public interface DownloadInfoSource extends DownloadTracker.DownloadEventSource {
    AdInfo getAdInfo(String trackId);

    AdType getAdType(String trackId);
}
