/*
 * Stand-in for the iQiyi ad SDK, not the real one: the loader and its listeners.
 */
package com.mcto.sspsdk;

public interface IQYNative {
    void loadRewardVideoAd(QyAdSlot slot, RewardVideoAdListener listener);

    void loadSplashAd(QyAdSlot slot, SplashAdListener listener);

    interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(IQyRewardVideoAd ad);
    }

    interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(IQySplash splash);

        void onTimeout();
    }
}
