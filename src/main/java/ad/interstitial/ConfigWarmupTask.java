/*
 * Once more than a day has passed since the stored last_time, it empties the children of the cache
 * directory, recreates the cache store's root, image and video directories, and saves the current
 * time. Every run then calls updateAdBid. Any exception is logged and ends the run.
 */
package ad.interstitial;

import android.content.Context;

import app.ads.AdCacheStore;
import app.ads.AdCacheStoreHolder;
import app.ads.ConfigStore;

import com.selvavio.core.db.impl.DataHelperFactory;
import com.selvavio.open.logging.StarsLog;

import java.io.File;

/**
 * 更新缓存，删除过期的缓存
 */
public final class ConfigWarmupTask implements Runnable {

    public final Context context;
    public ConfigWarmupTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            long now = System.currentTimeMillis();
            long lastTime = context.getSharedPreferences("stars_shared_prefs", Context.MODE_PRIVATE).getLong("last_time", 0);
            // 24*60*60*1000 = 86,400,000 ms. A missing last_time reads as 0, so the first run
            // always cleans.
            if (now - lastTime > 24 * 60 * 60 * 1000L) {
                // Only the directory's direct children are passed to deleteFile; the directory
                // itself is kept.
                File file = new File(context.getCacheDir() + File.separator + "com.stars.opensdk");
                if (file.exists()) {
                    File[] files = file.listFiles();
                    if (files != null) {
                        for (File child : files) {
                            AdCacheStore.deleteFile(child);
                        }
                    }
                }
                AdCacheStore cacheStore = AdCacheStoreHolder.instance;
                if (!cacheStore.cacheRoot.exists()) {
                    cacheStore.cacheRoot.mkdirs();
                }
                if (!cacheStore.imageCacheDir.exists()) {
                    cacheStore.imageCacheDir.mkdirs();
                }
                if (!cacheStore.videoCacheDir.exists()) {
                    cacheStore.videoCacheDir.mkdirs();
                }
                // The time is saved only after cleanup finishes, so an earlier exception leaves
                // the old time and the next run cleans again.
                ConfigStore.saveLastTime(context, now);
            }
            DataHelperFactory.getInstance().updateAdBid();
        } catch (Exception e) {
            StarsLog.e(e, "cleanCache");
        }
    }
}
