/*
 * Holds the SDK's process-wide state on one shared instance: a started flag that guards one-time
 * setup, and an int flag that other code reads for APM on ad requests. init must run first,
 * because it stores the application context that getBasicInfo and other helpers read through
 * SDKApplicationUtils.
 */
package com.seldenix.ssp.ad.core.internal;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.raldador.templatesdk.ad.api.RenderSDK;
import com.seldenix.ssp.ad.core.log.AdErrorLog;
import com.seldenix.ssp.ad.core.log.AdLogger;
import com.seldenix.ssp.ad.core.log.SDKLogStage;

import java.util.HashMap;
import java.util.Map;

/** The SDK's state: started once with the app's context; basic info for every log. */
public final class SDKManager {
    public static final String SDK_VERSION = "1.0.0";
    private static final SDKManager instance = new SDKManager();
    /**
     * Set by the first init that gets a context and never cleared, so setup runs at most once per
     * process.
     */
    private boolean started;
    /** 1 = APM on for ad requests. */
    private int exStatus;

    public static SDKManager getInstance() {
        return instance;
    }

    /** Sets the context, starts the renderer, installs the crash handler and logs the init; later calls do nothing. */
    public synchronized void init(Context context) {
        // A null context leaves started false, so a later call with a real context still
        // initializes.
        if (started || context == null) return;
        started = true;
        // The application context is stored instead of the caller's, so an activity passed in is
        // not the context kept for the process.
        Context app = context.getApplicationContext();
        SDKApplicationUtils.getInstance().setContext(app);
        // The renderer is set up only when the application context is an Application; otherwise
        // that step is skipped without error.
        if (app instanceof Application) RenderSDK.setSdk((Application) app);
        SDKCrashHandler.getInstance().init();
        AdLogger.getInstance().push(new AdErrorLog(SDKLogStage.YTAdSDKInitSuccessStage, null, null, null, (Map<String, ?>) null));
    }

    /**
     * Builds a new map on every call; pkg is left out while no context is stored, so before init
     * the map has only the four other keys.
     */
    public Map<String, String> getBasicInfo() {
        Map<String, String> info = new HashMap<>();
        info.put("sdkv", SDK_VERSION);
        info.put("os", "android");
        info.put("osv", Build.VERSION.RELEASE);
        info.put("model", Build.MODEL);
        Context context = SDKApplicationUtils.getInstance().getContext();
        if (context != null) info.put("pkg", context.getPackageName());
        return info;
    }

    public int getExStatus() {
        return exStatus;
    }

    /**
     * No range is enforced; only the value 1 has a documented meaning.
     */
    public void setExStatus(int exStatus) {
        this.exStatus = exStatus;
    }
}
