/*
 * Adapts the public interstitial interface onto an InteractionAdHost delegate that does the real
 * work. Unlike the banner, show takes an Activity, which is set on the delegate just before it
 * shows. This replaces the activity the delegate was given when it was built.
 */
package app.ads.api;

import android.app.Activity;

import com.selvavio.sa.api.SAAdInterstitial;

import ads.loader.BaseAdLoader;

import ads.interaction.InteractionAdHost;

/**
 * 插屏接口
 */
public final class InterstitialAdImpl implements SAAdInterstitial {
    public final InteractionAdHost delegate;

    public InterstitialAdImpl(Activity activity, String slotId) {
        this.delegate = new InteractionAdHost(activity, slotId);
    }

    @Override
    public void load() {
        BaseAdLoader loader = delegate;
        // ecpm is reset to 0, so getECPM does not report a bid price from an earlier load.
        loader.ecpm = 0;
        loader.loadAd();
    }

    @Override
    public void show(Activity activity) {
        BaseAdLoader loader = delegate;
        loader.setActivity(activity);
        loader.show();
    }

    @Override
    public void setADListener(SAInterstitialListener listener) {
        InteractionAdHost host = delegate;
        host.listener = listener;
        host.interstitialListener = listener;
    }

    @Override
    public void destroy() {
        delegate.destroy();
    }

    @Override
    public void doBiding(boolean isSuccess, int ecpm) {
        delegate.notifyBidding(isSuccess, ecpm);
    }

    @Override
    public int getECPM() {
        return delegate.ecpm;
    }

}
