/*
 * Maps each material URL to a file under the image or video directory and fills it from the
 * network on the IO pool, reporting to the caller on the main thread. A file that exists counts as
 * cached. Downloads go to a part file that is renamed into place only when complete, so a
 * half-written file never appears under the final name.
 */
package app.ads;

import android.content.Context;

import com.selvavio.core.util.SAExecutorUtils;
import com.selvavio.open.logging.StarsLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.common.ThreadUtils2;

/**
 * The SDK's file cache under <cacheDir>/com.stars.opensdk: ad images, videos and APKs.
 */
public final class AdCacheStore {
    public final File cacheRoot;
    public final File imageCacheDir;
    public final File videoCacheDir;
    public final File apkDir;

    public AdCacheStore(Context context) {
        cacheRoot = new File(context.getCacheDir(), "com.stars.opensdk");
        imageCacheDir = new File(cacheRoot, "image");
        videoCacheDir = new File(cacheRoot, "video");
        apkDir = new File(cacheRoot, "apk");
    }

    /**
     * Depth-first: children are deleted before their directory, since File.delete removes only
     * empty directories; a plain file has no listing and is deleted directly.
     */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /** The cache file of a material URL. */
    public File fileFor(String url, boolean video) {
        // The file name is the hex of the URL's hashCode, e.g. a hash of -1 gives "ffffffff", so
        // URLs with equal hashes share one file.
        return new File(video ? videoCacheDir : imageCacheDir, Integer.toHexString(url.hashCode()));
    }

    /** Fetches the material into the cache (once); the callback hears on the main thread whether it is there. */
    public void cache(String url, boolean video, CacheCallback callback) {
        SAExecutorUtils.getInstance().getIoPool().execute(() -> {
            File file = fileFor(url, video);
            // An existing file skips the fetch, so a material already cached is not downloaded
            // again.
            boolean ok = file.exists() || fetch(url, file);
            ThreadUtils2.runOnMainThread(() -> callback.onCacheResult(ok));
        });
    }

    /** cache() for an image, told as success or failure. */
    public void loadImage(String url, ImagesCallback callback) {
        cache(url, false, ok -> {
            if (ok) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        });
    }

    /** Each fetch writes its own part file, so two fetches of one URL at once both end with the file. */
    static boolean fetch(String url, File file) {
        // The thread id gives each IO thread its own part file, e.g. "ffffffff.12.part" on thread
        // 12.
        File part = new File(file.getPath() + "." + Thread.currentThread().getId() + ".part");
        try {
            file.getParentFile().mkdirs();
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return part.renameTo(file);
        } catch (Exception e) {
            StarsLog.e(e, "cache " + url);
            // A failed download leaves no part file behind and reports false.
            part.delete();
            return false;
        }
    }
}
