/*
 * Turns each public load call into one POST to "/v1/ad" and wraps the first returned ad in the
 * matching ad class. Every outcome reaches the listener on the main thread, through AdApi's
 * callback or through postMain. The class also reports bidding wins and losses as events.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.TapAdResp;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/** Fetches ads from the ad server and wraps them in the ad types of the public API. */
public final class AdNativeImpl implements TapAdNative, BiddingOwner {
    /**
     * The value 400 is used for a missing or non-positive space id. The values 1001 and 1002 are
     * for network and parsing failures. Otherwise a non-zero code from the server is passed on as
     * it is.
     */
    public static final int ERROR_INVALID_SPACE = 400;
    public static final int ERROR_NETWORK = 1001;
    public static final int ERROR_BAD_ANSWER = 1002;

    interface Success {
        void onAd(AdInfo adInfo);
    }

    interface Failure {
        void onError(int code, String message);
    }

    public final Context context;

    public AdNativeImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadRewardVideoAd(AdRequest request, RewardVideoAdListener listener) {
        fetch(request, AdType.RewardedAd, adInfo -> {
            // Each reward ad gets a fresh registry Entry. The Entry enters AdCallbackRegistry only
            // when attach is called on it.
            RewardVideoAdImpl ad = new RewardVideoAdImpl(request, this, new AdCallbackRegistry.Entry(), adInfo);
            listener.onRewardVideoAdLoad(ad);
            // No video file to fetch: the ad is ready at once.
            listener.onRewardVideoCached(ad);
        }, listener::onError);
    }

    @Override
    public void loadSplashAd(AdRequest request, SplashAdListener listener) {
        fetch(request, AdType.SplashAd, adInfo -> listener.onSplashAdLoad(new SplashAdImpl(this, adInfo)), listener::onError);
    }

    @Override
    public void loadInterstitialAd(AdRequest request, InterstitialAdListener listener) {
        fetch(request, AdType.InterstitialAd, adInfo -> listener.onInterstitialAdLoad(new InterstitialAdImpl(this, adInfo)), listener::onError);
    }

    @Override
    public void loadBannerAd(AdRequest request, BannerAdListener listener) {
        fetch(request, AdType.BannerAd, adInfo -> listener.onBannerAdLoad(new BannerAdImpl(context, this, adInfo)), listener::onError);
    }

    @Override
    public void loadFeedAd(AdRequest request, FeedAdListener listener) {
        fetch(request, AdType.FeedAd, adInfo -> listener.onFeedAdLoad(new FeedAdImpl(context, adInfo)), listener::onError);
    }

    void fetch(AdRequest request, AdType type, Success success, Failure fetched) {
        if (request == null || request.spaceId <= 0) {
            // This is posted rather than called directly, so the error arrives later and on the
            // main thread, just like a network result.
            AdApi.postMain(() -> fetched.onError(ERROR_INVALID_SPACE, "invalid space id"));
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        body.put("space_id", request.spaceId);
        body.put("ad_type", type.name());
        body.put("user_id", request.userId);
        body.put("extra1", request.extra1);
        // The device description goes into every ad request together with the user id.
        body.put("device", DeviceInfoStore.describe(context, request.userId));
        AdApi.post("/v1/ad", body, (text, error) -> {
            // The callback runs on the main thread. A null text means a transport or HTTP failure.
            if (text == null) {
                fetched.onError(ERROR_NETWORK, error != null ? error.getMessage() : "network error");
                return;
            }
            TapAdResp resp;
            try {
                resp = AdApi.GSON.fromJson(text, TapAdResp.class);
            } catch (RuntimeException e) {
                fetched.onError(ERROR_BAD_ANSWER, "bad answer: " + e.getMessage());
                return;
            }
            if (resp == null) {
                fetched.onError(ERROR_BAD_ANSWER, "empty answer");
                return;
            }
            // The config is applied before the code is checked, so an answer that carries no ad
            // still updates the remote config.
            if (resp.config != null) {
                RemoteConfig.Holder.INSTANCE.update(resp.config);
            }
            // Only the first ad is used. For example, code 0 with an empty list gives 1002 and "no
            // ad", and code 5 gives 5 with the server's msg.
            if (resp.code != 0 || resp.ads == null || resp.ads.isEmpty() || resp.ads.get(0).adInfo == null) {
                fetched.onError(resp.code != 0 ? resp.code : ERROR_BAD_ANSWER, resp.msg != null ? resp.msg : "no ad");
                return;
            }
            TapAdResp.AdObject adObject = resp.ads.get(0);
            // Both the key and the value are weak references, so the entry does not keep the ad
            // alive.
            AdCache.adObjectMap.put(new WeakReference<>(adObject.adInfo), new WeakReference<>(adObject));
            success.onAd(adObject.adInfo);
        });
    }

    @Override
    public void reportBiddingResult(AdType type, boolean win, AdInfo adInfo, Map<String, Object> extra) {
        HashMap<String, Object> body = new HashMap<>();
        if (extra != null) {
            // The caller's extra keys go in first, so "event", "ad_type" and "track_id" overwrite
            // any keys of the same name. adInfo must not be null.
            body.putAll(extra);
        }
        body.put("event", win ? "bid_win" : "bid_loss");
        body.put("ad_type", type.name());
        body.put("track_id", adInfo.trackId);
        AdApi.post("/v1/event", body, null);
    }

    /** The Activity that plays a reward video. */
    public static Intent createAdIntent(Activity activity, AdInfo adInfo) {
        return new Intent(activity, TapRewardActivity.class);
    }
}
