/*
 * Sets the SDK up: it checks the input, stores the application context and app id, prepares the
 * shared helpers and starts the user-agent check in the background, then reports success on the
 * main thread. Other classes reach the context through getAppContext, which stays null until init
 * gets valid input.
 */
package com.valnolix.ads.core;

import android.content.Context;

import com.valnolix.ads.common.net.monitor.NetworkMonitor;
import com.valnolix.ads.common.utils.AdSpaceManager;
import com.valnolix.ads.common.utils.AdThreadPool;
import com.valnolix.ads.common.utils.ContextUtils;
import com.valnolix.ads.common.utils.ImageLoader;
import com.valnolix.ads.common.utils.SdkInitializer;
import com.valnolix.ads.common.utils.StringUtil;
import com.valnolix.ads.common.utils.ThreadUtils2;
import com.valnolix.ads.common.utils.UserAgentCheckTask;

/**
 * Entry point of the ValnoLix SDK: init once with the app id before loading ads.
 */
public final class ValnoLixAdSdk {
    private static final String VERSION_NAME = "1.0.0";
    private static Context appContext;

    public interface InitCallback {
        void onSuccess();

        void onFail(int code, String msg);
    }

    private ValnoLixAdSdk() {
    }

    /**
     * Answers on the main thread; fails without a context or an app id.
     */
    public static void init(Context context, String appId, InitCallback callback) {
        // The failure is posted as well, so the callback never runs inside init itself.
        if (context == null || StringUtil.isNullOrEmpty(appId)) {
            ThreadUtils2.getMainHandler().post(() -> callback.onFail(40001, "context and appId are required"));
            return;
        }
        // Stored first, because every ad load, LocationHelper and NetStateUtil read it through
        // getAppContext.
        appContext = ContextUtils.getAppContext(context);
        AdSettings.setAppId(appId);
        // A repeated init overwrites the context and app id, but SdkInitializer and the
        // first-launch time keep their first values.
        SdkInitializer.init(appContext);
        FirstLaunchRecorder.record(appContext);
        ImageLoader.init4(appContext);
        NetworkMonitor.getInstance(appContext);
        // Runs on a worker thread, so onSuccess may be delivered while the user-agent check is
        // still running.
        AdThreadPool.execute(new UserAgentCheckTask(AdSpaceManager.getInstance(), appContext));
        ThreadUtils2.getMainHandler().post(callback::onSuccess);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getVersionName() {
        return VERSION_NAME;
    }
}
