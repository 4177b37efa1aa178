/*
 * Stand-in for the GDT ad SDK, not the real one: the SDK entry. initWithoutStart
 * keeps the app id; start answers success on the main looper (failure when no app id was given).
 */
package com.qq.e.comm.managers;

import android.content.Context;

import standin.StandInAds;

public final class GDTAdSdk {
    private static String appId;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    private GDTAdSdk() {
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(OnStartListener listener) {
        StandInAds.post(() -> {
            if (appId == null || appId.isEmpty()) {
                listener.onStartFailed(new IllegalStateException("initWithoutStart was not called with an app id"));
            } else {
                listener.onStartSuccess();
            }
        });
    }
}
