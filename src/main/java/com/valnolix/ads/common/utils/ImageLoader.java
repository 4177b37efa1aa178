package com.valnolix.ads.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.valnolix.ads.common.cryptor.Encryptor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Image loading entry point — manages disk and memory caches, delegates loading to ImageLoadTask.
 */
public final class ImageLoader {

    /**
     * Double-Checked Locking
     * */
    public static volatile ImageLoader instance;
    /**
     * Static, and set by the constructor. getDiskCacheDir depends on it.
     */
    public static Context appContext;
    public File diskCacheDir;
    /**
     * Tasks are held weakly, so a listed task can be collected after it runs. The Activity keys
     * are held strongly.
     */
    public final ConcurrentHashMap<Activity, List<WeakReference<ImageLoadTask>>> pendingRequests = new ConcurrentHashMap<>();
    public final BitmapLruCache memoryCache;//LRUCache

    /**
     * Get singleton instance, double-check locking in init
     * */
    public static ImageLoader getInstance() {
        if (null == instance) {
            // init4 must run first; this method never creates the instance.
            throw new IllegalStateException("ImageLoader Must call init() first");
        }
        return instance;
    }

    /**
     * init in Application
     * */
    public static void init4(Context context) {
        if (null == context) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        // Relies on instance being volatile, so other threads never see a partly built loader.
        if (null == instance) {
            synchronized (ImageLoader.class) {
                if (null == instance) {
                    instance = new ImageLoader(context);
                }
            }
        }
    }

    /**
     * Load image without binding to a view.
     */
    public void load(String url, ResultCallback callback) {
        if(StringUtil.isNullOrEmpty(url)){
            deliverError(new IllegalArgumentException("URL cannot be empty"),callback);
            return;
        }
        Bitmap bitmap = memoryCache.get(Encryptor.encrypt(url));
        // A recycled bitmap is treated as a miss and loaded again.
        if (null != bitmap && !bitmap.isRecycled()) {
            deliverBitmap(bitmap, callback);
            return;
        }
        ImageLoadTask task = new ImageLoadTask(this, url, callback);
        AdThreadPool.execute(task);
    }

    /**
     * Load image into the given ImageView.
     */
    public void displayInto(String url, View view, ResultCallback callback) {
        if(StringUtil.isNullOrEmpty(url)){
            deliverError(new IllegalArgumentException("URL cannot be empty"),callback);
            return;
        }
        if(null == view){
            deliverError(new IllegalArgumentException("ImageView cannot be null"),callback);
            return;
        }
        // Check memory cache first
        Bitmap cached = memoryCache.get(Encryptor.encrypt(url));
        if (null != cached && !cached.isRecycled()) {
            deliverBitmap(cached, callback);
            return;
        }
        ImageLoadTask task = new ImageLoadTask(this, url, new WeakReference<>(view), callback);
        Activity activity = scanForActivity(view.getContext());
        // Only a live, non-finishing Activity gets its task registered. The task runs either way.
        if (null != activity && !activity.isFinishing()) {
            // get-then-put is not atomic on its own, and ArrayList is not thread-safe, so the
            // whole update is locked.
            synchronized (pendingRequests) {
                List<WeakReference<ImageLoadTask>> pending = pendingRequests.get(activity);
                if (null == pending) {
                    pending = new ArrayList<>();
                }
                pending.add(new WeakReference<>(task));
                pendingRequests.put(activity, pending);
            }
        }
        AdThreadPool.execute(task);
    }

    /**
     * Deliver bitmap — posts BitmapCallbackTask to the main thread.
     */
    public static void deliverBitmap(Bitmap bitmap, ResultCallback callback) {
        // Even a cache hit on the calling thread reaches the callback later, on the main thread.
        BitmapCallbackTask ratio = new BitmapCallbackTask(bitmap, callback);
        ThreadUtils2.getMainHandler().post(ratio);

    }

    /**
     * Deliver error — posts ExceptionCallbackTask to the main thread.
     */
    public static void deliverError(Exception e, ResultCallback callback) {
        ExceptionCallbackTask exTask = new ExceptionCallbackTask(callback, e);
        ThreadUtils2.getMainHandler().post(exTask);

    }
    /**
     * Disk cache directory
     * init memory cache, init disk
     */
    public ImageLoader(Context context) {
        appContext = ContextUtils.getAppContext(context);
        // Max 1/8 of available memory, in KB
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 8;
        memoryCache = new BitmapLruCache(cacheSize);
        getDiskCacheDir(); // init disk cache dir
    }

    /**
     * Get disk cache directory.
     */
    public File getDiskCacheDir() {
        // check is cache dir alive
        if (null != diskCacheDir && diskCacheDir.isDirectory() && diskCacheDir.exists()) {
            return diskCacheDir;
        }
        // not alive, create new one
        File dir;
        String state = Environment.getExternalStorageState();
        File externalCacheDir = appContext.getExternalCacheDir();
        if (state.equals(Environment.MEDIA_MOUNTED) && externalCacheDir != null) {
            // If external storage is available, use external cache dir
            dir = new File(externalCacheDir, "jt_img_cache");
        } else {
            // If external storage is not available, use internal cache dir
            dir = new File(appContext.getCacheDir(), "jt_img_cache");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        this.diskCacheDir = dir;
        return dir;
    }

    /**
     * Scan the Activity from the ContextWrapper.
     */
    private static Activity scanForActivity(Context context) {
        // Unwraps base contexts until it finds an Activity. An application or other non-wrapper
        // context yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
    
}
