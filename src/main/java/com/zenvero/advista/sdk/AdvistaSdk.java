/*
 * Entry singleton: init records the app id, puts its crash handler in front of the current
 * default, and starts an upload of stored logs. Each load wraps the listener in a Load, which arms
 * an optional timeout on the main-thread handler and is passed to AdServer.fetch as its callback.
 * The first of the server's answer and the timeout to call in wins; the answered flag drops the
 * rest, and a failed load is also reported through LogUtils at stage "1".
 */
package com.zenvero.advista.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.mob.ad.TemplateAd;
import com.zenvero.advista.mob.ad.listener.AdListener;
import com.zenvero.advista.mob.ad.listener.RewardAdListener;
import com.zenvero.advista.util.DeviceUtils;

/**
 * The AdVista SDK's entry: init, and the interstitial, splash and reward loads. A load asks the ad
 * server for the position; the listener gets onAdLoaded and onResourceReady, or onLoadError (also
 * when no answer came within the params' load timeout).
 */
public final class AdvistaSdk {
    public static final String SDK_VERSION = "1.9.2";
    public static final int ERROR_TIMEOUT = 3001;

    private static final AdvistaSdk INSTANCE = new AdvistaSdk();

    private AdvistaSdk() {
    }

    public static AdvistaSdk getInstance() {
        return INSTANCE;
    }

    /** Keeps the app id for reports, installs the crash handler and uploads stored logs. */
    public void init(Context context, String appId) {
        Context app = context.getApplicationContext();
        DeviceUtils.params.put("appid", appId);
        AdvistaCrashHandler handler = AdvistaCrashHandler.instance;
        handler.context = app;
        // Only a handler other than its own is saved in defaultHandler, so calling init twice does
        // not make the crash handler its own fallback.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != handler) {
            handler.defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        LogUtils.upload(app);
    }

    public void loadInterstitialAd(Activity activity, AdLoadParams params, AdListener listener) {
        load(activity, params, TemplateAd.TYPE_INTERSTITIAL, listener);
    }

    public void loadSplashAd(Activity activity, AdLoadParams params, AdListener listener) {
        load(activity, params, TemplateAd.TYPE_SPLASH, listener);
    }

    public void loadRewardAd(Activity activity, AdLoadParams params, RewardAdListener listener) {
        load(activity, params, TemplateAd.TYPE_REWARD, listener);
    }

    private void load(Activity activity, AdLoadParams params, int type, AdListener listener) {
        Load load = new Load(activity, type, listener);
        // A timeout of 0 or less arms no timer, so only the server's answer ends the load.
        if (params.getLoadTimeOut() > 0) {
            load.handler.postDelayed(load, params.getLoadTimeOut());
        }
        AdServer.fetch(params.getSposId(), type, load);
    }

    /** One load's answer: the first of the server's answer and the timeout wins. */
    private static final class Load implements AdServer.Callback, Runnable {
        final Handler handler = new Handler(Looper.getMainLooper());
        private final Activity activity;
        private final int type;
        private final AdListener listener;
        /**
         * Set by the first callback; every later one sees it and returns.
         */
        private boolean answered;

        Load(Activity activity, int type, AdListener listener) {
            this.activity = activity;
            this.type = type;
            this.listener = listener;
        }

        @Override
        public void onAd(int ecpm) {
            if (answer()) {
                // The TemplateAd is built here with the server's ecpm, and onResourceReady follows
                // at once in the same call.
                listener.onAdLoaded(new TemplateAd(activity, type, ecpm, listener));
                listener.onResourceReady();
            }
        }

        @Override
        public void onError(int code, String message) {
            if (answer()) {
                LogUtils.report(activity, "1", code, message);
                listener.onLoadError(code, message);
            }
        }

        @Override
        public void run() {
            // The timeout path is reported and delivered like a server error, e.g. a 3000 ms
            // timeout with no answer yet gives onLoadError(3001, "load timed out").
            onError(ERROR_TIMEOUT, "load timed out");
        }

        private boolean answer() {
            if (answered) {
                return false;
            }
            answered = true;
            // Removing the pending timeout once answered keeps this Load from running later; when
            // the timeout itself is the caller, nothing is left to remove.
            handler.removeCallbacks(this);
            return true;
        }
    }
}
