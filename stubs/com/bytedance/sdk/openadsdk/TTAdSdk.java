/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: the SDK entry. init keeps the
 * config, start answers success on the main looper, and getAdManager hands out the stand-in ad
 * manager, whose loads answer from standin.StandInAds.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.StandInAds;

public final class TTAdSdk {
    private static TTAdConfig config;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        StandInAds.post(() -> {
            if (config == null) {
                callback.fail(4000, "init was not called");
            } else {
                callback.success();
            }
        });
    }

    public static TTAdManager getAdManager() {
        return StandInAdNative::new;
    }
}
