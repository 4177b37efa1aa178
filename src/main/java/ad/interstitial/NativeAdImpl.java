/*
 * The constructor fails at once with 10000 when the SDK isn't initialised. Otherwise it sends an
 * a1 bid through AdxBid, and if the slot config has a positive timeout it arms a TimeoutTimer that
 * reports through RequestTimeoutTask. Both the answer and the failure paths go through
 * timeoutTimer.tryRun. After a successful load the app reads getAd and getECPM, may take
 * getVideoView, and calls registerViewForInteraction.
 */
package ad.interstitial;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.selvavio.core.bean.AdSlot;
import com.selvavio.core.bean.BuriedDataBuilder;
import com.selvavio.core.bean.ConfigBean;
import com.selvavio.core.bean.StarsAdError;
import com.selvavio.core.db.impl.DataHelperFactory;
import com.selvavio.core.statistics.StatisticsImpl;
import com.selvavio.model.AdItem;
import com.selvavio.model.AdResponse;
import com.selvavio.open.api.SelvaVioSDK;
import com.selvavio.open.api.StarsAdManage;
import com.selvavio.open.api.StartsVideoListener;
import com.selvavio.open.widget.video.StarsVideoView;

import app.ads.AdClickHandler;
import app.ads.AdDataChecks;
import app.ads.AdEventReporter;
import app.ads.AdFlags;
import app.ads.TimeoutTimer;

/**
 * An ADX native (self-render) ad: the app shows its title, image or video (getVideoView) and
 * registers its view for the show and click reports.
 */
public final class NativeAdImpl {
    public final AdSlot adSlot;
    public AdResponse adResponse;
    public String token;
    public StartsVideoListener videoListener;
    public TimeoutTimer timeoutTimer;
    /**
     * Set on the first registerViewForInteraction, so the SHOW tracking and the stored ad update
     * run once for each ad.
     */
    public boolean shown;

    public NativeAdImpl(AdSlot adSlot, StarsAdManage.StarsNativeListener listener) {
        this.adSlot = adSlot;
        if (!SelvaVioSDK.isInit()) {
            listener.onNativeLoadFail(new StarsAdError("10000", "sdk no init,check init state"));
            return;
        }
        ConfigBean.SlotConfigBean config = AdxBid.request(adSlot, "a1", "25002", new AdxBid.Callback() {
            @Override
            public void onLoaded(AdResponse response) {
                // With a timer, this answer counts only if tryRun succeeds; when the timeout has
                // already fired, the response is not stored and the listener isn't told.
                if (timeoutTimer != null && !timeoutTimer.tryRun()) {
                    return;
                }
                adResponse = response;
                // This token tags every later SHOW and CLICK tracking report for this ad.
                token = AdFlags.buildToken(response);
                AdEventReporter.notifyLoaded();
                listener.onNativeLoadSuccess(NativeAdImpl.this);
            }

            @Override
            public void onFailed(String code, String msg) {
                reportLoadFail(listener, new StarsAdError(code, msg));
            }
        });
        // A null config after a 23001 failure, or a timeout of 0 or below, leaves timeoutTimer
        // null, so the answer alone decides the outcome.
        if (config != null && config.getTimeout() > 0) {
            timeoutTimer = new TimeoutTimer(config.getTimeout(), new RequestTimeoutTask(this, listener));
        }
    }

    /** The first of the answer and the timeout is told; the other is dropped. */
    public void reportLoadFail(StarsAdManage.StarsNativeListener listener, StarsAdError error) {
        if (timeoutTimer != null && !timeoutTimer.tryRun()) {
            return;
        }
        // Sends an sdk_load_fail event tagged with the slot id, the uuid and ad type a1, plus the
        // error code and message, before the listener hears the failure.
        StatisticsImpl.getInstance().sendBuriedData("sdk_load_fail", new BuriedDataBuilder().setSdkLoad(adSlot.getSlotId(), adSlot.getUuid(), "a1").setSdkLoadFail(0, error.getCode(), error.getMsg()));
        listener.onNativeLoadFail(error);
    }

    public AdItem getAd() {
        // Precondition: call only after onNativeLoadSuccess; before that, adResponse is null.
        return adResponse.ads.get(0);
    }

    public int getECPM() {
        // 0 when no response with ads is stored, else the first ad's price.
        return AdDataChecks.hasAds(adResponse) ? adResponse.ads.get(0).price : 0;
    }

    public void setVideoListener(StartsVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /** The ad's video, reporting its tracking URLs; null for an image ad. */
    public StarsVideoView getVideoView(Context context) {
        // An empty or missing videoUrl means an image ad.
        if (!AdDataChecks.isNotEmpty(getAd().videoUrl)) {
            return null;
        }
        StarsVideoView view = new StarsVideoView(context);
        view.setVideoUrl(getAd().videoUrl);
        // The forwarder gets this ad object to pass on the video view's events.
        view.setCallback(new VideoEventForwarder(this));
        return view;
    }

    /** The app shows the ad in view: the show is reported, and a click on view opens the ad. */
    public void registerViewForInteraction(Activity activity, View view) {
        if (!shown) {
            shown = true;
            AdEventReporter.reportTracking(token, "SHOW", getAd().tracking.showUrls);
            DataHelperFactory.getInstance().updateAdById(getAd().aid);
        }
        // The click listener is set again on every call, while the show is reported only once.
        // Each click sends CLICK tracking before handing the click to the shared controller.
        view.setOnClickListener(v -> {
            AdEventReporter.reportTracking(token, "CLICK", getAd().tracking.clickUrls);
            AdClickHandler.controller.handleClick(activity, adResponse, adSlot.getMid(), adSlot.getSlotId(), adSlot.getUuid(), null);
        });
    }
}
