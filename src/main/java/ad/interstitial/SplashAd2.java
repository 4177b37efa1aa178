/*
 * Follows the same load flow as the other ADX ads with ad type a3: 10000 when the SDK isn't
 * initialised, a bid through AdxBid, and a TimeoutTimer race that fails with 26009. A counted
 * answer stores the response and token and tells the listener. showSplash then adds a full-size
 * SplashView to the container and keeps a SplashAdHolder for this ad and that container.
 */
package ad.interstitial;

import android.app.Activity;
import android.view.ViewGroup;

import com.selvavio.core.bean.AdSlot;
import com.selvavio.core.bean.ConfigBean;
import com.selvavio.core.bean.StarsAdError;
import com.selvavio.model.AdResponse;
import com.selvavio.open.api.SelvaVioSDK;
import com.selvavio.open.api.StarsAdManage;
import com.selvavio.splash.SplashView;

import app.ads.AdDataChecks;
import app.ads.AdFlags;
import app.ads.TimeoutTimer;

/** An ADX splash ad: loaded by a bid, then shown full-size in the app's container. */
public final class SplashAd2 {
    public final Activity activity;
    public final AdSlot adSlot;
    public final StarsAdManage.StarsSplashListener listener;
    public AdResponse adResponse;
    public String token;
    public TimeoutTimer timeoutTimer;
    /**
     * Null until showSplash succeeds, and replaced on each successful call.
     */
    public SplashAdHolder holder;

    public SplashAd2(Activity activity, AdSlot adSlot, StarsAdManage.StarsSplashListener listener) {
        this.activity = activity;
        this.adSlot = adSlot;
        this.listener = listener;
        if (!SelvaVioSDK.isInit()) {
            listener.onSplashLoadFail(new StarsAdError("10000", "sdk no init,check init state"));
            return;
        }
        ConfigBean.SlotConfigBean config = AdxBid.request(adSlot, "a3", "26002", new AdxBid.Callback() {
            @Override
            public void onLoaded(AdResponse response) {
                // Either no timeout is set or this answer beat it; otherwise the response is not
                // stored, so a later showSplash returns false.
                if (timeoutTimer == null || timeoutTimer.tryRun()) {
                    adResponse = response;
                    token = AdFlags.buildToken(response);
                    listener.onSplashLoadSuccess(SplashAd2.this);
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                if (timeoutTimer == null || timeoutTimer.tryRun()) {
                    listener.onSplashLoadFail(new StarsAdError(code, msg));
                }
            }
        });
        // Armed only after AdxBid.request returns; a null config (23001) or a timeout of 0 or
        // below leaves no timer.
        if (config != null && config.getTimeout() > 0) {
            timeoutTimer = new TimeoutTimer(config.getTimeout(), () -> {
                if (timeoutTimer.tryRun()) {
                    listener.onSplashLoadFail(new StarsAdError("26009", "ad reqest timeout"));
                }
            });
        }
    }

    public int getECPM() {
        // 0 until a response with ads is stored.
        return AdDataChecks.hasAds(adResponse) ? adResponse.ads.get(0).price : 0;
    }

    /** Shows the loaded splash in the container; false when none is loaded. */
    public boolean showSplash(ViewGroup container) {
        if (!AdDataChecks.hasAds(adResponse)) {
            return false;
        }
        // The view is built from this ad object, then added with MATCH_PARENT in both directions.
        SplashView view = new SplashView(activity, this);
        holder = new SplashAdHolder(this, container);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return true;
    }
}
