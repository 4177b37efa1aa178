/*
 * Relays native ad video events to the SAVideoListener of NativeAd2's RenderAdView. Every event is
 * dropped silently when either the adapter's callback or that listener is null.
 */
package ads.adapter;

import com.selvavio.sa.base.SAVideoListener;
import com.selvavio.sy.api.ad.SYNativeAd;
import ads.nativead.RenderAdView;

public final class NativeVideoListener implements SYNativeAd.AdVideoListener {
    public final NativeAd2 nativeAd;

    public NativeVideoListener(NativeAd2 nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onVideoStart() {
        if (nativeAd.adCallback != null) {
            // The listener is read at each event, so one set on the RenderAdView after loading
            // still receives later events.
            SAVideoListener videoListener = ((RenderAdView) nativeAd.adCallback).videoListener;
            if (videoListener != null) videoListener.onVideoStart();
        }
    }

    @Override
    public void onVideoPause() {
        if (nativeAd.adCallback != null) {
            SAVideoListener videoListener = ((RenderAdView) nativeAd.adCallback).videoListener;
            if (videoListener != null) videoListener.onVideoPause();
        }
    }

    @Override
    public void onVideoError() {
        if (nativeAd.adCallback != null) {
            SAVideoListener videoListener = ((RenderAdView) nativeAd.adCallback).videoListener;
            // The SDK's error callback carries no code or message, so -1 and a fixed text are
            // passed on.
            if (videoListener != null) videoListener.onVideoError(-1, "unknow error");
        }
    }

    @Override
    public void onVideoComplete() {
        if (nativeAd.adCallback != null) {
            SAVideoListener videoListener = ((RenderAdView) nativeAd.adCallback).videoListener;
            if (videoListener != null) videoListener.onVideoComplete();
        }
    }
}
