/*
 * Resolves an ad video URL to a local File. Absolute paths are used as they are; other URLs map to
 * yt_video/ plus the URL's MD5 plus .mp4 under the cache dir. An existing file answers at once.
 * Otherwise a pool thread downloads into a .part file and renames it into place, and either
 * success or failure is delivered on the UI thread.
 */
package com.seldenix.ssp.ad.core.impl;

import android.content.Context;

import com.seldenix.ssp.ad.callback.DownloadCallback;
import com.seldenix.ssp.ad.core.internal.SDKThreadDispatcher;
import com.seldenix.ssp.ad.crypto.Md5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Ad videos kept in the app's cache, downloaded once; answers on the main thread. */
final class VideoCache {
    private VideoCache() {
    }

    static void fetch(Context context, String url, DownloadCallback callback) {
        File local = url.startsWith("/") ? new File(url) : null;
        File file = local != null ? local : new File(new File(context.getCacheDir(), "yt_video"), Md5Util.md5(url) + ".mp4");
        if (file.exists()) {
            SDKThreadDispatcher.getInstance().runOnUiThread(() -> callback.onSuccess(file));
            return;
        }
        SDKThreadDispatcher.getInstance().getPool().execute(() -> {
            // Writing to .part and then renaming keeps a half-downloaded file from ever passing
            // the exists() check.
            File part = new File(file.getPath() + ".part");
            try {
                file.getParentFile().mkdirs();
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                if (!part.renameTo(file)) throw new java.io.IOException("cannot keep " + file);
                SDKThreadDispatcher.getInstance().runOnUiThread(() -> callback.onSuccess(file));
            } catch (Exception e) {
                part.delete();
                // The failure code is always -1, and a null message becomes the text "null".
                SDKThreadDispatcher.getInstance().runOnUiThread(() -> callback.onFailure(-1, String.valueOf(e.getMessage())));
            }
        });
    }
}
