/*
 * Builds template ad objects from ad data the caller already holds; nothing is fetched here. Each
 * load call posts its work to the main looper, so the callback always runs on the main thread
 * after the call has returned. Null data gets onError with ERROR_NO_DATA; otherwise the callback
 * receives a new ad object of the requested kind.
 */
package com.raldador.templatesdk.ad.impl;

import android.os.Handler;
import android.os.Looper;

import com.raldador.templatesdk.ad.api.InterstitialAd;
import com.raldador.templatesdk.ad.api.NativeAdData;
import com.raldador.templatesdk.ad.api.TemplateAdLoader;

/** The template ad loader: makes a template ad of the caller's ad data, answering on the main looper. */
public class HttpClient implements TemplateAdLoader {
    public static final int ERROR_NO_DATA = 2;
    /**
     * Every callback is posted through this handler, even when the load call already runs on the
     * main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public void loadRewardAd(NativeAdData data, RewardAdListener callback) {
        main.post(() -> {
            if (data == null) callback.onError(ERROR_NO_DATA, "no ad data");
            else callback.onRewardAdLoad(new RewardAdImpl(data));
        });
    }

    @Override
    public void loadSplashAd(NativeAdData data, SplashAdListener callback) {
        main.post(() -> {
            if (data == null) callback.onError(ERROR_NO_DATA, "no ad data");
            else callback.onSplashAdLoad(new SplashAdImpl(data));
        });
    }

    @Override
    public void loadInterstitialAd(NativeAdData data, InterstitialAd.Template template, InterstitialAdListener callback) {
        main.post(() -> {
            if (data == null) callback.onError(ERROR_NO_DATA, "no ad data");
            else callback.onInterstitialAdLoad(new InterstitialAdImpl(data, template == null ? InterstitialAd.Template.rate9_16 : template));
        });
    }

    @Override
    public void loadExpressViewAd(NativeAdData data, ExpressViewAdListener callback) {
        main.post(() -> {
            if (data == null) callback.onError(ERROR_NO_DATA, "no ad data");
            else callback.onExpressViewAdLoad(new ExpressViewAdImpl(data));
        });
    }
}
