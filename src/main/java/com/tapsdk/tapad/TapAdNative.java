/*
 * Public loading API. Each load call takes an AdRequest and answers through a listener for its ad
 * format, with either the loaded ad object or onError with a code and message.
 */
package com.tapsdk.tapad;

/** Loads TapTap ads; every answer arrives on the main thread. */
public interface TapAdNative {
    void loadRewardVideoAd(AdRequest request, RewardVideoAdListener listener);

    void loadSplashAd(AdRequest request, SplashAdListener listener);

    void loadInterstitialAd(AdRequest request, InterstitialAdListener listener);

    void loadBannerAd(AdRequest request, BannerAdListener listener);

    void loadFeedAd(AdRequest request, FeedAdListener listener);

    /**
     * Reward video listeners have a second success callback, onRewardVideoCached, which is also
     * passed a TapRewardVideoAd.
     */
    interface RewardVideoAdListener {
        void onRewardVideoAdLoad(TapRewardVideoAd ad);

        void onError(int code, String message);

        void onRewardVideoCached(TapRewardVideoAd ad);
    }

    interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TapSplashAd ad);
    }

    interface InterstitialAdListener {
        void onError(int code, String message);

        void onInterstitialAdLoad(TapInterstitialAd ad);
    }

    interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TapBannerAd ad);
    }

    interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(TapFeedAd ad);
    }
}
