/*
 * Resolves an external-storage directory path for downloads and keeps it in cacheDir; the
 * constructor computes it once.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public final class DownloadManager {
    public volatile static DownloadManager instance;

    public String cacheDir = "";

    public DownloadManager(Context context) {
        initCacheDir(context);
    }

    /**
     * 初始化缓存目录路径
     */
    public final void initCacheDir(Context c) {
        // This runs only while cacheDir is still empty, so once a path is stored, later calls keep
        // it.
        if (TextUtils.isEmpty(cacheDir)) {
            File cacheDirFile = c.getExternalCacheDir();
            Context application = c.getApplicationContext();
            File cacheDirFileApplicationContext = null;
            // When the given context has no external cache dir, the application's external files
            // dir is used instead, and if that is also null, cacheDir stays empty. Otherwise the
            // path comes from the application context's external cache dir, not from c.
            if (cacheDirFile == null) {
                cacheDirFileApplicationContext = application.getExternalFilesDir(null);
                if (cacheDirFileApplicationContext == null) {
                    return;
                }
            } else {
                cacheDirFileApplicationContext = application.getExternalCacheDir();
            }
            cacheDir = cacheDirFileApplicationContext.getAbsolutePath();
        }
    }
}
