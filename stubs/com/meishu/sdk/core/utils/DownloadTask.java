/*
 * Stand-in for the Meishu ad SDK, not the real one: the step after an image download.
 * The stand-in's ads have no images to cache, so it hands the result on to the load callback.
 */
package com.meishu.sdk.core.utils;

import android.content.Context;

import com.meishu.sdk.core.ad.AdSlot;
import com.meishu.sdk.platform.ad_adapter.AdAdapter;

import java.util.List;

public final class DownloadTask {
    private DownloadTask() {
    }

    public static void handleLoadResult(List ads, ImageDownloadTask.AdLoadCallbackBase callback, boolean preferCache,
            boolean autoDownload, boolean report, AdAdapter adapter, Context context, AdSlot slot, boolean success) {
        if (callback != null) {
            callback.onResult(success && ads != null && !ads.isEmpty());
        }
    }
}
