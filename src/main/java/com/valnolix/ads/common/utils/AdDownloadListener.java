package com.valnolix.ads.common.utils;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.valnolix.ads.common.log.AdLog;
import com.valnolix.ads.core.ValnoLixAdSdk;
import com.valnolix.ads.core.modle.AdRecord;

/**
 * Holds the ad record that download events refer to.
 * */
public final class AdDownloadListener implements DownloadListener {
    
    /**
     * Set once in the constructor; it is not checked for null.
     */
    public final AdRecord model;

    public AdDownloadListener(AdRecord model) {
        this.model = model;
    }

    /**
     * A download started from the ad's landing page goes to the system's downloader.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        AdLog.debug("download of ad " + model.id + ": " + url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ValnoLixAdSdk.getAppContext().startActivity(intent);
        } catch (Exception e) {
            AdLog.error("no app for download: " + e.getMessage());
        }
    }
}
