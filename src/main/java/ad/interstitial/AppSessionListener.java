/*
 * Ties a banner loader to the app's foreground and background changes: the foreground restarts the
 * refresh timer, and the background stops any pending refresh.
 */
package ad.interstitial;

import app.ads.LifecycleDispatcherHolder;

/** Holds a banner's refresh while the app is in the background. */
public final class AppSessionListener implements LifecycleDispatcherHolder.SessionListener {
    public final BannerAdLoader loader;

    public AppSessionListener(BannerAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onForeground() {
        loader.startRefreshTimer();
    }

    @Override
    public void onBackground() {
        // The loader's refreshTimer may still be null, so stop is called only when one exists.
        if (loader.refreshTimer != null) {
            loader.refreshTimer.stop();
        }
    }
}
