/*
 * Extends BaseAdLoader for banners: createController makes a BannerAdLoader for sy and a BannerAd2
 * for ptg. onWinnerChosen picks the winner's stored view, and showWinner moves that view into the
 * container, shows the ad and arms the refresh. A refresh runs loadAd again and sets refreshing,
 * so the next winner is shown through a posted show. destroy stops the refresh and clears every
 * view reference.
 */
package ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.selvavio.sa.api.SAAdBanner;
import com.selvavio.sa.model.AdSupplierInfo;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import ads.adapter.BannerAdLoader;
import ads.loader.AdBaseController;
import ads.loader.BaseAdLoader;
import app.ad.express.BannerAd2;

/**
 * Banner host: each SY or Ptg banner keeps its view here under its supplier's view key; the
 * winner's view is the banner view, shown in the container. With a refresh interval set, a shown
 * banner is reloaded after that many seconds and the new winner shown in its place.
 */
public final class BannerAdHostImpl extends BaseAdLoader implements BannerAdHost {
    /**
     * Cleared only in destroy.
     */
    public final Map<String, View> createdViews = new HashMap<>();
    public ViewGroup container;
    public SAAdBanner.SABannerListener bannerListener;
    /** Seconds between banner refreshes, as the app set it. */
    public int refreshInterval;
    public String selectedKey;
    public View selectedView;
    public View bannerView;
    /**
     * Tied to the main looper, so the refresh and the posted show both run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = () -> {
        loadAd();
        refreshing = true;
    };
    private boolean refreshing;

    public BannerAdHostImpl(Activity activity, ViewGroup container, String slotId) {
        super(activity, slotId);
        this.container = container;
    }

    @Override
    protected AdBaseController createController(AdSupplierInfo info) {
        SoftReference<Activity> ref = new SoftReference<>(getActivity());
        if ("sy".equals(info.supplierId)) {
            return new BannerAdLoader(ref, this);
        }
        if ("ptg".equals(info.supplierId)) {
            return new BannerAd2(ref, this);
        }
        return null;
    }

    @Override
    protected void onWinnerChosen(AdBaseController winner) {
        selectedKey = winner.supplierInfo.viewKey;
        // When the winner's key has no stored view, bannerView becomes null and showWinner leaves
        // the container as it is.
        selectedView = createdViews.get(selectedKey);
        bannerView = selectedView;
        // Only a refresh load shows its winner from here; the first load is not shown by this
        // method.
        if (refreshing) {
            refreshing = false;
            handler.post(this::show);
        }
    }

    @Override
    protected void showWinner(AdBaseController winner) {
        // Skipped when the view is already in this container, so a repeated show doesn't re-add
        // it.
        if (container != null && bannerView != null && bannerView.getParent() != container) {
            container.removeAllViews();
            // A view still attached elsewhere must be detached first, because addView throws for a
            // child that already has a parent.
            if (bannerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            container.addView(bannerView);
        }
        winner.showAd();
        // Any pending refresh is removed before a new one is queued, so at most one is pending,
        // e.g. an interval of 30 posts it 30000 ms later.
        handler.removeCallbacks(refresh);
        if (refreshInterval > 0) {
            // Multiplying by 1000L keeps the delay in long arithmetic.
            handler.postDelayed(refresh, refreshInterval * 1000L);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Removed after super.destroy, so a queued refresh can't call loadAd on the destroyed
        // host.
        handler.removeCallbacks(refresh);
        refreshing = false;
        if (container != null && bannerView != null) {
            container.removeView(bannerView);
        }
        createdViews.clear();
        selectedKey = null;
        selectedView = null;
        bannerView = null;
    }
}
