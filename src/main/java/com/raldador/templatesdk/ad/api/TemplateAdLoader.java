/*
 * Declares how the four kinds of template ads are loaded asynchronously from NativeAdData. Each
 * load method reports back through its own listener, which gets either the loaded ad object or an
 * error status code and message.
 */
package com.raldador.templatesdk.ad.api;

public interface TemplateAdLoader {

    void loadRewardAd(NativeAdData data, RewardAdListener callback);
    void loadSplashAd(NativeAdData data, SplashAdListener callback);
    /**
     * Only interstitial loading also takes a choice of InterstitialAd template.
     */
    void loadInterstitialAd(NativeAdData data, InterstitialAd.Template template, InterstitialAdListener callback);
    void loadExpressViewAd(NativeAdData data, ExpressViewAdListener callback);

    interface RewardAdListener {
        void onRewardAdLoad(RewardAd ad);
        void onError(int status, String msg);
    }

    interface SplashAdListener {
        void onSplashAdLoad(SplashAd ad);
        void onError(int status, String msg);
    }

    interface InterstitialAdListener {
        void onInterstitialAdLoad(InterstitialAd ad);
        void onError(int status, String msg);
    }

    interface ExpressViewAdListener {
        void onExpressViewAdLoad(ExpressViewAd ad);
        void onError(int status, String msg);
    }

}
