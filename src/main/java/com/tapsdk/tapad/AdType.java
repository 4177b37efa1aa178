/*
 * The constant names go to the server through name(), so renaming one changes the value that is
 * sent.
 */
package com.tapsdk.tapad;

public enum AdType {
    SplashAd, RewardedAd, InterstitialAd, BannerAd, FeedAd
}
