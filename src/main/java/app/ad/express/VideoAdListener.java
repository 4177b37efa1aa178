/*
 * Relays the SDK's video playback events for an AdTouchState's ad to the videoListener of its
 * RenderAdView holder. Start, error, pause, completion and progress are passed on with their
 * arguments only when both the holder and that listener exist; resume is not relayed.
 */
package app.ad.express;

import ads.nativead.RenderAdView;
import com.selvavio.adsdk.lib.interf.PtgVideoAdListener;

public final class VideoAdListener implements PtgVideoAdListener {

    public final AdTouchState ad;

    public VideoAdListener(AdTouchState ad) {
        this.ad = ad;
    }

    @Override
    public void onVideoStart() {
        // Both null checks matter: an absent holder or videoListener skips the event, while a
        // holder of another type throws ClassCastException.
        if (null != ad.holder && null != ((RenderAdView) ad.holder).videoListener) {
            ((RenderAdView) ad.holder).videoListener.onVideoStart();
        }
    }

    @Override
    public void onVideoError(int what, String extra) {
        if (null != ad.holder && null != ((RenderAdView) ad.holder).videoListener) {
            ((RenderAdView) ad.holder).videoListener.onVideoError(what, extra);
        }
    }

    @Override
    public void onVideoPause() {
        if (null != ad.holder && null != ((RenderAdView) ad.holder).videoListener) {
            ((RenderAdView) ad.holder).videoListener.onVideoPause();
        }
    }

    /**
     * Resume events are not forwarded to the holder.
     */
    @Override
    public void onVideoResume() {
    }

    @Override
    public void onVideoComplete() {
        if (null != ad.holder && null != ((RenderAdView) ad.holder).videoListener) {
            ((RenderAdView) ad.holder).videoListener.onVideoComplete();
        }
    }

    @Override
    public void onVideoProgressUpdate(long position, long duration) {
        // position and duration are passed through unchanged.
        if (null != ad.holder && null != ((RenderAdView) ad.holder).videoListener) {
            ((RenderAdView) ad.holder).videoListener.onVideoProgressUpdate(position, duration);
        }
    }
}
