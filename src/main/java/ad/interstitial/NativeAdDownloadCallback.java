/*
 * Records on the native ad that its media was cached: cacheState becomes 1 for a video ad and 2
 * for any other.
 */
package ad.interstitial;

import app.ads.CacheCallback;

public final class NativeAdDownloadCallback implements CacheCallback {

    public final NativeExpressAdImpl holder;
    public NativeAdDownloadCallback(NativeExpressAdImpl holder) {
        this.holder = holder;
    }

    @Override
    public final void onCacheResult(boolean isVideoAd) {
        if (isVideoAd) {
            holder.cacheState = 1;
        } else {
            holder.cacheState = 2;
        }
    }

}
