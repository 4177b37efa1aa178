/*
 * A global layout listener that checks the loader's current banner view on every layout pass.
 */
package ad.interstitial;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.selvavio.banner.BannerAdView;

/**
 * Watches the banner view: once it is on screen it counts as shown, and its refresh starts.
 */
public final class FrameLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BannerAdLoader loader;

    public FrameLayoutListener(BannerAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onGlobalLayout() {
        BannerAdView view = loader.adView;
        // Exposure counts once, guarded by the exposed flag, and only when the view is shown and
        // some part of it is visible; getGlobalVisibleRect returns false when the view is fully
        // clipped.
        if (view != null && !view.exposed && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            view.onExposed();
            // Refresh starts at the first exposure, not at load.
            loader.startRefreshTimer();
        }
    }
}
