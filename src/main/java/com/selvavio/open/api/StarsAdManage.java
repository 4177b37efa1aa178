/*
 * Entry points for the four ad types. Each load method constructs the matching ad object with the
 * slot and listener and returns it at once. Load results and later events reach the caller through
 * the listener interfaces declared here, so the host keeps the returned object to show or destroy
 * the ad.
 */
package com.selvavio.open.api;

import android.app.Activity;

import com.selvavio.core.bean.AdSlot;
import com.selvavio.core.bean.StarsAdError;
import com.selvavio.open.api.banner.StarsBannerAd;

import ad.interstitial.BannerAdLoader;
import ad.interstitial.NativeAdImpl;
import ad.interstitial.NativeExpressAdImpl;
import ad.interstitial.SplashAd2;

/**
 * The ad types of the Stars ADX SDK, each loaded by a bid to the ADX server (after SelvaVioSDK.init).
 */
public final class StarsAdManage {
    private StarsAdManage() {
    }

    /**
     * The banner and native express loaders get the host activity. The plain native loader gets
     * only the slot and the listener.
     */
    public static StarsBannerAd loadBannerAd(Activity activity, AdSlot adSlot, StarsBannerListener listener) {
        return new BannerAdLoader(adSlot, activity, listener);
    }

    public static NativeAdImpl loadNativeAd(AdSlot adSlot, StarsNativeListener listener) {
        return new NativeAdImpl(adSlot, listener);
    }

    public static NativeExpressAdImpl loadNativeExpressAd(Activity activity, AdSlot adSlot, StarsNativeExpressListener listener) {
        return new NativeExpressAdImpl(activity, adSlot, listener);
    }

    public static SplashAd2 loadSplashAd(Activity activity, AdSlot adSlot, StarsSplashListener listener) {
        return new SplashAd2(activity, adSlot, listener);
    }

    public interface StarsBannerListener {
        void onBannerLoadFail(StarsAdError error);

        void onBannerLoadSuccess(StarsBannerAd ad);
    }

    /**
     * This interface reports only load results. A native ad reports no show, click or close here.
     */
    public interface StarsNativeListener {
        void onNativeLoadFail(StarsAdError error);

        void onNativeLoadSuccess(NativeAdImpl ad);
    }

    /**
     * NativeExpressView calls show once per view on its first visible layout, calls click on tap,
     * shake or erase, and calls close from its close button just before the ad is destroyed.
     */
    public interface StarsNativeExpressListener {
        void onNativeExpressLoadFail(StarsAdError error);

        void onNativeExpressLoadSuccess(NativeExpressAdImpl ad);

        void onNativeExpressShow();

        void onNativeExpressClick();

        void onNativeExpressClose();
    }

    public interface StarsSplashListener {
        void onSplashLoadFail(StarsAdError error);

        void onSplashLoadSuccess(SplashAd2 ad);

        void onSplashShow();

        void onSplashClick(int clickType);

        /** skipped: closed by the skip button; timeOver: the countdown ended. */
        void onSplashClose(boolean skipped, boolean timeOver);
    }
}
