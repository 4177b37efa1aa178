/*
 * Adapts the public splash interface onto a SplashAd2 delegate that loads and shows the ad. show
 * swaps in the given Activity and, if one is passed, a new container. A splash built with one
 * container can therefore be displayed in another.
 */
package app.ads.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.selvavio.sa.api.SAAdSplash;

import ads.loader.BaseAdLoader;

import ad.splash.SplashAd2;

/**
 * 开屏广告接口
 */
public final class SplashAdImpl implements SAAdSplash {
    public final SplashAd2 delegate;

    public SplashAdImpl(Activity activity, ViewGroup adContainer, String slotId) {
        this.delegate = new SplashAd2(activity, adContainer, slotId);
    }

    @Override
    public void load() {
        BaseAdLoader loader = delegate;
        // Clearing ecpm before loading keeps getECPM from reporting a previous bid.
        loader.ecpm = 0;
        loader.loadAd();
    }

    @Override
    public void show(Activity activity, ViewGroup adContainer) {
        SplashAd2 splash = delegate;
        splash.setActivity(activity);
        // A null container keeps the one given to the constructor instead of clearing it.
        if (adContainer != null) {
            splash.adContainer = adContainer;
        }
        splash.show();
    }

    @Override
    public void setADListener(SASplashListener listener) {
        SplashAd2 splash = delegate;
        splash.listener = listener;
        splash.splashListener = listener;
    }

    @Override
    public void setShowInSingleActivity(boolean showInSingleActivity) {
    }

    @Override
    public void destroy() {
        delegate.destroy();
    }

    @Override
    public void doBiding(boolean success, int ecpm) {
        delegate.notifyBidding(success, ecpm);
    }

    @Override
    public int getECPM() {
        return delegate.ecpm;
    }

}
