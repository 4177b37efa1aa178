/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: a splash ad. showSplashView puts
 * its plain View into the container: show on attach, click on tap, close (type 1, skipped) when
 * its close is tapped or its activity finishes.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.ViewGroup;

import standin.StandInAdView;

public class CSJSplashAd {
    private static final int CLOSE_SKIP = 1;

    private final StandInAdView view;
    private SplashAdListener listener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(Context context, String codeId) {
        view = new StandInAdView(context, codeId, new StandInAdView.Events() {
            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onSplashAdShow(CSJSplashAd.this);
                }
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onSplashAdClick(CSJSplashAd.this);
                }
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onSplashAdClose(CSJSplashAd.this, CLOSE_SKIP);
                }
            }
        });
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        view.showIn(container);
    }
}
