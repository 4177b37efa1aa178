/*
 * A runnable posted on a main-looper handler: start queues it after delayMs, stop removes it, and
 * run asks the loader to load its slot again with the loader's stored activity and listener.
 */
package ad.interstitial;

import android.os.Handler;
import android.os.Looper;
import app.handler.MainHandler;

/** Loads the shown banner again after its refresh interval. */
public final class RefreshTimer implements Runnable {
    public final BannerAdLoader loader;
    public final long delayMs;
    public final Handler handler = new MainHandler(Looper.getMainLooper());

    public RefreshTimer(BannerAdLoader loader, long delayMs) {
        this.loader = loader;
        this.delayMs = delayMs;
    }

    public void start() {
        handler.postDelayed(this, delayMs);
    }

    public void stop() {
        // removeCallbacks removes only pending posts of this runnable, so a stop after it has run
        // changes nothing.
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // No reload happens while the loader has no slot.
        if (loader.adSlot != null) {
            loader.load(loader.adSlot, loader.activity, loader.bannerListener);
        }
    }
}
