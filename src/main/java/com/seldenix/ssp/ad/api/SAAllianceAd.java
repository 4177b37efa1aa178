/*
 * Every load goes through request. It checks the posId, logs the request, fetches from AdServer,
 * and then hands the ads to a per-type callback or the error to the listener. With a positive
 * timeout, which only splash loads pass, the fetch runs under SDKConcurrentExecutor, and that
 * routes either the answer or a timeout error to the UI thread. Splash, reward and interstitial
 * callbacks wrap the first ad and keep it for the show methods, while feed loads wrap every ad.
 * Bidding notices log under the same requestId and fire the monitors of the ad loaded last.
 */
package com.seldenix.ssp.ad.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.seldenix.ssp.ad.api.draw.SADrawAdLoadListener;
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.seldenix.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;
import com.seldenix.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.seldenix.ssp.ad.api.reward.SARewardVideoAdLoadListener;
import com.seldenix.ssp.ad.api.splash.SASplashAdLoadListener;
import com.seldenix.ssp.ad.bean.AdData;
import com.seldenix.ssp.ad.core.base.type.AdType;
import com.seldenix.ssp.ad.core.impl.ExpressAd;
import com.seldenix.ssp.ad.core.impl.InterstitialAd;
import com.seldenix.ssp.ad.core.impl.RewardAd;
import com.seldenix.ssp.ad.core.impl.SplashAd;
import com.seldenix.ssp.ad.core.internal.SDKConcurrentExecutor;
import com.seldenix.ssp.ad.core.internal.SDKThreadDispatcher;
import com.seldenix.ssp.ad.core.log.AdErrorLog;
import com.seldenix.ssp.ad.core.log.AdLogger;
import com.seldenix.ssp.ad.core.log.SDKLogStage;
import com.seldenix.ssp.ad.core.monitor.AdMonitorEnum;
import com.seldenix.ssp.ad.core.monitor.MonitorTracker;
import com.seldenix.ssp.ad.event.AdnTypeEnum;
import com.seldenix.ssp.ad.event.CurrencyEnum;
import com.seldenix.ssp.ad.event.LoseReasonEnum;
import com.seldenix.ssp.ad.net.AdServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads YouT ads of one position for one activity, and shows the splash, reward and
 * interstitial ad it loaded last. Loads answer on the main thread.
 */
public class SAAllianceAd {
    /**
     * Codes this class passes to onError; all other codes come from the server's callback.
     */
    public static final int ERROR_NO_POS_ID = 40001;
    public static final int ERROR_TIMEOUT = 40002;
    private final Activity activity;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * One id per instance, so every load and bidding log of this object shares it.
     */
    private final String requestId = java.util.UUID.randomUUID().toString();
    private SplashAd splashAd;
    private RewardAd rewardAd;
    private InterstitialAd interstitialAd;
    /** The ad loaded last, whose win or loss URLs the bidding notices call. */
    private AdData lastAd;

    SAAllianceAd(Activity activity) {
        this.activity = activity;
    }

    private interface OnAds {
        void accept(List<AdData> ads);
    }

    /**
     * Callers pass a non-null listener; onAds runs only when the server returned ads, and
     * otherwise the listener's onError runs.
     */
    private void request(SAAllianceAdParams params, AdType type, int timeoutMs, SAAdLoadListener listener, OnAds onAds) {
        String posId = params == null ? null : params.getPosId();
        if (posId == null || posId.isEmpty()) {
            // Posted to the main looper, so even this immediate failure reaches the listener after
            // request returns, on the main thread.
            main.post(() -> listener.onError(ERROR_NO_POS_ID, "empty posId"));
            return;
        }
        log(SDKLogStage.YTAdAdRequestStage, posId);
        // One-element arrays let the callbacks below store the result for answer to read after
        // done runs; ads[0] set means success, otherwise error holds the code and message.
        List<AdData>[] ads = new List[1];
        Object[] error = new Object[2];
        Runnable answer = () -> {
            if (ads[0] != null) {
                log(SDKLogStage.YTAdAdResponseHasAdStage, posId);
                // Only the first ad is kept for bidding, even when a feed load returns several.
                lastAd = ads[0].get(0);
                onAds.accept(ads[0]);
            } else {
                log(SDKLogStage.YTAdAdResponseNoAdStage, posId);
                listener.onError((Integer) error[0], (String) error[1]);
            }
        };
        // Both outcomes store their result before calling done, so answer always sees it.
        SDKConcurrentExecutor.Job fetch = done -> AdServer.request(posId, type.getCode(), params.getAdCount(), new AdServer.Callback() {
            @Override
            public void onAds(List<AdData> list) {
                ads[0] = list;
                done.run();
            }

            @Override
            public void onError(int code, String message) {
                error[0] = code;
                error[1] = message;
                done.run();
            }
        });
        // Without a timeout, answer runs when fetch calls done, with no thread switch here.
        if (timeoutMs <= 0) {
            fetch.run(answer);
            return;
        }
        // The answer or, past the timeout, the timeout error: only one of the two runs.
        SDKThreadDispatcher ui = SDKThreadDispatcher.getInstance();
        // The arguments are the job list, the completion, the timeout in ms and the timeout
        // action; both actions are moved to the UI thread.
        new SDKConcurrentExecutor(Collections.singletonList(fetch), () -> ui.runOnUiThread(answer), timeoutMs, () -> ui.runOnUiThread(() -> {
            log(SDKLogStage.YTAdAdResponseTimeoutStage, posId);
            listener.onError(ERROR_TIMEOUT, "load timeout");
        })).execute();
    }

    private void log(SDKLogStage stage, String posId) {
        Map<String, Object> data = new HashMap<>();
        data.put("posid", posId);
        // Each stage logs only the posid, tagged with this instance's requestId.
        AdLogger.getInstance().push(new AdErrorLog(stage, requestId, data, null, (Map<String, ?>) null));
    }

    /** skipView is not used: the splash has its own skip button. */
    public void loadSASplashAd(SAAllianceAdParams params, View skipView, int timeoutMs, SASplashAdLoadListener listener) {
        request(params, AdType.SPLASH, timeoutMs, listener, ads -> {
            // Built from the first ad, with the params' mute flag, which is true by default.
            splashAd = new SplashAd(ads.get(0), activity, params.getMute());
            listener.onSplashAdLoad(splashAd);
        });
    }

    public void loadSARewardAd(SAAllianceAdParams params, SARewardVideoAdLoadListener listener) {
        // Reward, interstitial, feed and draw loads pass a timeout of 0, so they wait for the
        // server with no limit.
        request(params, AdType.REWARD, 0, listener, ads -> {
            rewardAd = new RewardAd(ads.get(0), activity, params.getMute());
            listener.onRewardVideoAdLoad(rewardAd);
            // Cached is reported right after load; there is no separate caching step here.
            listener.onRewardVideoCached();
        });
    }

    public void loadSAInterstitialAd(SAAllianceAdParams params, SAInterstitialAdLoadListener listener) {
        request(params, AdType.INTERSTITIAL, 0, listener, ads -> {
            interstitialAd = new InterstitialAd(ads.get(0), activity, params.getMute());
            listener.onInterstitialAdLoad(interstitialAd);
        });
    }

    public void loadSAExpressFeedAd(SAAllianceAdParams params, SAExpressFeedAdLoadListener listener) {
        request(params, AdType.NATIVE, 0, listener, ads -> {
            List<SAExpressFeedAd> feedAds = new ArrayList<>();
            // Feeds wrap every returned ad, while the other types use only the first.
            for (AdData ad : ads) feedAds.add(new ExpressAd(ad, activity, params.getMute()));
            listener.onExpressFeedAdLoad(feedAds);
            listener.onResourceLoad();
        });
    }

    public void loadSADrawAd(SAAllianceAdParams params, SADrawAdLoadListener listener) {
        request(params, AdType.DRAW, 0, listener, ads -> {
            // Draw ads are not stored, so none of the show methods reaches them.
            listener.onDrawAdLoad(new ExpressAd(ads.get(0), activity, params.getMute()));
            listener.onResourceLoad();
        });
    }

    /** The mediation tells the SDK it won, and the price it won at. */
    public void notifyBiddingWin(int price, CurrencyEnum currency, AdnTypeEnum adnType, Map<String, Object> extra) {
        AdLogger.getInstance().push(new AdErrorLog(SDKLogStage.YTAdAdBiddingSuccessStage, requestId,
                bidding(price, currency, adnType, null), extra, (Map<String, ?>) null));
        // Before any successful load, only the log entry is written.
        if (lastAd != null) MonitorTracker.fire(AdMonitorEnum.NURL, lastAd.monitor);
    }

    /** The mediation tells the SDK it lost, to whom and why. */
    public void notifyBiddingLose(int price, CurrencyEnum currency, AdnTypeEnum adnType, LoseReasonEnum reason, Map<String, Object> extra) {
        AdLogger.getInstance().push(new AdErrorLog(SDKLogStage.YTAdAdBiddingFailureStage, requestId,
                bidding(price, currency, adnType, reason), extra, (Map<String, ?>) null));
        if (lastAd != null) MonitorTracker.fire(AdMonitorEnum.LURL, lastAd.monitor);
    }

    /**
     * Currency and network are stored by enum name, or as null; the "reason" key is present only
     * on a loss.
     */
    private static Map<String, Object> bidding(int price, CurrencyEnum currency, AdnTypeEnum adnType, LoseReasonEnum reason) {
        Map<String, Object> data = new HashMap<>();
        data.put("price", price);
        data.put("currency", currency == null ? null : currency.name());
        data.put("adn", adnType == null ? null : adnType.name());
        if (reason != null) data.put("reason", reason.name());
        return data;
    }

    public void showSplash(ViewGroup group) {
        // Each show method does nothing until a load of that type has succeeded, and it always
        // uses the ad loaded last, so a new load replaces the earlier one.
        if (splashAd != null) splashAd.show(group);
    }

    public void showRewardAd(Activity host) {
        if (rewardAd != null) rewardAd.show(host);
    }

    public void showInterstitialAd(Activity host) {
        if (interstitialAd != null) interstitialAd.show(host);
    }
}
