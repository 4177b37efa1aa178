/*
 * Stand-in for the Kuaishou (KS) ad SDK, not the real one: the SDK entry. init marks the SDK
 * initialised and answers the init callback with success on the main looper (failure without an
 * app id); start answers the start callback. getLoadManager loads from standin.StandInAds.
 */
package com.kwad.sdk.api;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import standin.StandInAds;

public final class KsAdSDK {
    public static final AtomicBoolean sHasInit = new AtomicBoolean();

    private static SdkConfig config;

    private KsAdSDK() {
    }

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        boolean ok = sdkConfig.getAppId() != null && !sdkConfig.getAppId().isEmpty();
        sHasInit.set(ok);
        KsInitCallback callback = sdkConfig.getInitCallback();
        if (callback != null) {
            StandInAds.post(() -> {
                if (ok) {
                    callback.onSuccess();
                } else {
                    callback.onFail(40001, "no app id");
                }
            });
        }
    }

    public static void start() {
        KsInitCallback callback = config == null ? null : config.getStartCallback();
        if (callback != null) {
            StandInAds.post(() -> {
                if (sHasInit.get()) {
                    callback.onSuccess();
                } else {
                    callback.onFail(40002, "init did not succeed");
                }
            });
        }
    }

    /**
     * Empty in this stub; the real call switches personalized recommendation for later requests.
     */
    public static void setPersonalRecommend(boolean enable) {
    }

    public static void setProgrammaticRecommend(boolean enable) {
    }

    /**
     * Fixed text in this stub; the real getSDKVersion returns the SDK's version string.
     */
    public static String getSDKVersion() {
        return "standin";
    }

    public static KsLoadManager getLoadManager() {
        return sHasInit.get() ? StandInLoadManager.INSTANCE : null;
    }
}
