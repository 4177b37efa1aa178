/*
 * Adapts the public banner interface onto a BannerAdHostImpl delegate, which does the loading,
 * showing and bidding. Each method here only forwards a call or copies a field. The delegate's
 * ecpm field holds the bid price: load resets it and getECPM reads it.
 */
package app.ads.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.selvavio.sa.api.SAAdBanner;

import ads.loader.BaseAdLoader;

import ads.banner.BannerAdHostImpl;

/**
 * BannerAd接口适配
 */
public final class BannerAdImpl implements SAAdBanner {
    public final BannerAdHostImpl delegate;

    public BannerAdImpl(Activity activity, ViewGroup adContainer, String slotId) {
        this.delegate = new BannerAdHostImpl(activity, adContainer, slotId);
    }

    @Override
    public void setRefreshInterval(int refreshInterval) {
        delegate.refreshInterval = refreshInterval;
    }

    @Override
    public void load() {
        BaseAdLoader loader = delegate;
        // ecpm goes back to 0 before each load, so getECPM does not report a price left over from
        // an earlier load.
        loader.ecpm = 0;
        loader.loadAd();
    }

    @Override
    public void show() {
        delegate.show();
    }

    @Override
    public View getBannerAdView() {
        // Passes the host's banner view through as is; it can be null, so callers must check.
        View view = delegate.bannerView;
        if (view != null) {
            return view;
        }
        return null;
    }

    @Override
    public void setADListener(SABannerListener listener) {
        BannerAdHostImpl host = delegate;
        // The same listener goes into two host fields, a general one and a banner-typed one, and
        // both are set.
        host.listener = listener;
        host.bannerListener = listener;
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
