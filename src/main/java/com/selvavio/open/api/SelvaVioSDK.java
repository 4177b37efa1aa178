/*
 * Holds the SDK's process-wide setup. init stores the media id and the application context,
 * registers the lifecycle dispatcher once, and creates the cache store that ad loading and landing
 * pages read. It also queues a background task on a single-thread pool. isInit and getContext
 * expose the result.
 */
package com.selvavio.open.api;

import android.app.Application;
import android.content.Context;

import com.selvavio.core.CoreConstant;
import com.selvavio.core.util.SAExecutorUtils;

import ad.interstitial.ConfigWarmupTask;
import app.ads.AdCacheStore;
import app.ads.AdCacheStoreHolder;
import app.ads.LifecycleDispatcherHolder;

/**
 * Start of the Stars ADX SDK: the host app calls init once with its media id before loading ads
 * through StarsAdManage.
 */
public final class SelvaVioSDK {
    private static volatile boolean initialized;
    private static Context context;

    private SelvaVioSDK() {
    }

    public static synchronized void init(Context context, long mediaId) {
        Context app = context.getApplicationContext();
        CoreConstant.MEDIA_ID = mediaId;
        // Registration happens only on the first init, while no context is stored, so repeated
        // calls never register the dispatcher twice. Later calls still replace the media id and
        // the cache store.
        if (SelvaVioSDK.context == null && app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(LifecycleDispatcherHolder.lifecycleDispatcher);
        }
        SelvaVioSDK.context = app;
        AdCacheStoreHolder.instance = new AdCacheStore(app);
        // the daily cache cleanup
        SAExecutorUtils.getInstance().getSingleThreadPool().execute(new ConfigWarmupTask(app));
        initialized = true;
    }

    public static boolean isInit() {
        return initialized;
    }

    public static Context getContext() {
        return context;
    }
}
