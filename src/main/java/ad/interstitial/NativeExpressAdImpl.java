/*
 * Loads an a2 bid through AdxBid, with the same answer-versus-timeout race through
 * TimeoutTimer.tryRun as the other ADX ads; a timeout fails with 24009. A counted answer stores
 * the response and token, starts caching the first ad's video or image, and reports success
 * without waiting for the cache. getExpressAdView builds the NativeExpressView from this object on
 * demand, and destroy releases the view and drops the response.
 */
package ad.interstitial;

import android.app.Activity;
import android.view.View;

import com.selvavio.core.bean.AdSlot;
import com.selvavio.core.bean.StarsAdError;
import com.selvavio.core.db.impl.DataHelperFactory;
import com.selvavio.model.AdItem;
import com.selvavio.model.AdResponse;
import com.selvavio.nativeexpress.NativeExpressView;
import com.selvavio.open.api.SelvaVioSDK;
import com.selvavio.open.api.StarsAdManage;

import app.ads.AdCacheStoreHolder;
import app.ads.AdDataChecks;
import app.ads.AdFlags;
import app.ads.TimeoutTimer;

/**
 * An ADX native express (template) ad: the SDK renders it (NativeExpressView) with the
 * erase-to-open cover; its material is cached on load.
 */
public final class NativeExpressAdImpl {
    public final Activity activity;
    public final AdSlot adSlot;
    public final StarsAdManage.StarsNativeExpressListener listener;
    public AdResponse adResponse;
    public String token;
    /** 0 not cached yet, 1 video cached, 2 other. */
    public int cacheState;
    public NativeExpressView adView;
    public TimeoutTimer timeoutTimer;
    /** Checks the cover's visibility after scrolls and layouts. */
    public final NativeAdLayoutListener layoutListener = new NativeAdLayoutListener(this);

    public NativeExpressAdImpl(Activity activity, AdSlot adSlot, StarsAdManage.StarsNativeExpressListener listener) {
        this.activity = activity;
        this.adSlot = adSlot;
        this.listener = listener;
        if (!SelvaVioSDK.isInit()) {
            listener.onNativeExpressLoadFail(new StarsAdError("10000", "sdk no init,check init state"));
            return;
        }
        com.selvavio.core.bean.ConfigBean.SlotConfigBean config = AdxBid.request(adSlot, "a2", "24002", new AdxBid.Callback() {
            @Override
            public void onLoaded(AdResponse response) {
                // Dropped when the timeout has already won the race.
                if (timeoutTimer != null && !timeoutTimer.tryRun()) {
                    return;
                }
                adResponse = response;
                token = AdFlags.buildToken(response);
                AdItem item = response.ads.get(0);
                // A non-empty videoUrl makes this a video ad; otherwise the image URL is the one
                // cached.
                boolean video = AdDataChecks.isNotEmpty(item.videoUrl);
                // told whether a video is in the cache now
                NativeAdDownloadCallback cached = new NativeAdDownloadCallback(NativeExpressAdImpl.this);
                // The result is true only for a cached video, e.g. ok=true with video=false yields
                // onCacheResult(false).
                AdCacheStoreHolder.instance.cache(video ? item.videoUrl : item.imageUrl, video, ok -> cached.onCacheResult(ok && video));
                // Success is reported right after caching starts, not when it finishes.
                listener.onNativeExpressLoadSuccess(NativeExpressAdImpl.this);
            }

            @Override
            public void onFailed(String code, String msg) {
                // With no timer the failure goes straight through; with a timer, only when the
                // timeout hasn't already fired.
                if (timeoutTimer == null || timeoutTimer.tryRun()) {
                    listener.onNativeExpressLoadFail(new StarsAdError(code, msg));
                }
            }
        });
        if (config != null && config.getTimeout() > 0) {
            timeoutTimer = new TimeoutTimer(config.getTimeout(), () -> {
                if (timeoutTimer.tryRun()) {
                    listener.onNativeExpressLoadFail(new StarsAdError("24009", "ad reqest timeout"));
                }
            });
        }
    }

    public int getECPM() {
        return AdDataChecks.hasAds(adResponse) ? adResponse.ads.get(0).price : 0;
    }

    /** The rendered template, made once. */
    public View getExpressAdView() {
        // Stays null until a response with ads exists; once made, the same view is returned on
        // every call.
        if (adView == null && AdDataChecks.hasAds(adResponse)) {
            adView = new NativeExpressView(activity, this);
        }
        return adView;
    }

    public void destroy() {
        if (adResponse != null) {
            // Updates the stored record of the first ad by its aid before the response is dropped.
            DataHelperFactory.getInstance().updateAdById(adResponse.ads.get(0).aid);
        }
        if (adView != null) {
            // After destroy, adResponse is null, so getExpressAdView returns null instead of
            // building a new view.
            adView.release();
            adView = null;
        }
        adResponse = null;
    }
}
