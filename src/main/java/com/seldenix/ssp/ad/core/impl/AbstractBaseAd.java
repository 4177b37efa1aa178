/*
 * Base of every ad type. It holds the server's AdData, builds the view through the template
 * renderer, and turns the view holder's action callbacks into logs, tracking calls and the
 * subclass hooks for show, click, skip, close and video. Full-screen ads are registered in
 * AdRegistry under their uuid and started in an ad screen activity that receives that uuid;
 * in-place ads are rendered into a FrameLayout by renderInPlace. buildAdView must produce a holder
 * before renderWhenReady is called. close() and destroy() both end in release(), which is skipped
 * once closed is set; showFullScreen clears that flag again.
 */
package com.seldenix.ssp.ad.core.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.raldador.templatesdk.ad.api.BaseActionInterface;
import com.raldador.templatesdk.ad.api.BaseAdViewHolder;
import com.raldador.templatesdk.ad.api.RenderException;
import com.raldador.templatesdk.ad.api.RenderSDK;
import com.raldador.templatesdk.ad.impl.AdUserInteraction;
import com.raldador.templatesdk.ad.impl.TemplateAdBase;
import com.raldador.templatesdk.ad.impl.WebViewActivity;
import com.seldenix.ssp.ad.bean.AdData;
import com.seldenix.ssp.ad.core.base.type.AdInteractionType;
import com.seldenix.ssp.ad.core.features.FeatureManager;
import com.seldenix.ssp.ad.core.features.ShakeListenerRegistry;
import com.seldenix.ssp.ad.core.internal.SDKApplicationUtils;
import com.seldenix.ssp.ad.core.internal.SDKDeviceInfoManager;
import com.seldenix.ssp.ad.core.internal.SDKThreadDispatcher;
import com.seldenix.ssp.ad.core.log.AdErrorLog;
import com.seldenix.ssp.ad.core.log.AdLogger;
import com.seldenix.ssp.ad.core.log.SDKLogStage;
import com.seldenix.ssp.ad.core.monitor.AdMonitorEnum;
import com.seldenix.ssp.ad.core.monitor.MonitorTracker;
import com.seldenix.ssp.ad.utils.AdTraceReporter;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * One loaded YouT ad: renders through the template renderer, full screen in the ad screens
 * (AdActivity family, found by uuid) or in place, and turns the view's events into the ad's
 * show, click, skip, close and video callbacks. Shake ads open on a shake.
 */
public abstract class AbstractBaseAd implements BaseActionInterface {
    /**
     * Key handed to AdTraceReporter.close when an ad that was shown in an ad screen is released.
     */
    static final String CLOSE_KEY = "ActivityDes";
    /**
     * Code passed to onRenderFailure when buildAdView leaves no view holder.
     */
    public static final int ERROR_RENDER = 8194;
    /** The tracked events of the video statuses 2-5 and of its quartiles 25, 50, 75. */
    private static final AdMonitorEnum[] VIDEO_STATUS = {AdMonitorEnum.LE_VIDEO_START, AdMonitorEnum.LE_PAUSE,
            AdMonitorEnum.LE_VIDEO_FINISH, AdMonitorEnum.LE_VIDEO_ERROR};
    /**
     * The order must match the progress lookup in onActionPerformed.
     */
    private static final AdMonitorEnum[] VIDEO_QUARTILE = {AdMonitorEnum.LE_VIDEO_QUARTILE, AdMonitorEnum.LE_VIDEO_HALF,
            AdMonitorEnum.LE_VIDEO_THIRD_QUARTILE};
    /**
     * Holds the per-ad memory behind track(); show and click URLs skip it and fire on every event.
     */
    private final Set<AdMonitorEnum> tracked = EnumSet.noneOf(AdMonitorEnum.class);
    /**
     * Random for each ad instance; it keys the AdRegistry entry, the ad screen's Intent extra and
     * every log entry.
     */
    final String uuid = UUID.randomUUID().toString();
    final AdData data;
    final boolean mute;
    /**
     * Starts as the loading Activity; buildAdView replaces it with the rendering host, and landing
     * pages and reward dialogs open from it.
     */
    Activity activity;
    BaseAdViewHolder adViewHolder;
    /**
     * Shared by view taps and shake triggers, so both log, track, notify and open the landing page
     * the same way.
     */
    final ClickHandler clickHandler = new ClickHandler();
    /**
     * Set by the first focused show, so later focus changes neither log again nor fire the show
     * URLs again.
     */
    boolean shown;
    /**
     * Set by release(); it makes close(), destroy() and late shake triggers do nothing, and
     * showFullScreen clears it.
     */
    boolean closed;
    /**
     * True only while this ad's sensors run, so release() stops FeatureManager only when this ad
     * started it.
     */
    private boolean shaking;
    /**
     * Set by showFullScreen; only then does release() report the close to AdTraceReporter.
     */
    private boolean inScreen;

    AbstractBaseAd(AdData data, Activity activity, boolean mute) {
        this.data = data;
        this.activity = activity;
        this.mute = mute;
    }

    public double getEcpm() {
        return data.ecpm;
    }

    /** The template the renderer builds this ad from (the ad type's scene). */
    abstract String templateName();

    /** Rendered full screen (no visibility ratio reporting). */
    boolean fullScreen() {
        // Passed to setActionListener in renderWhenReady; ExpressAd returns false.
        return true;
    }

    abstract void onRenderFailure(int code, String msg);

    void onShow() {
    }

    void onClick() {
    }

    void onSkip() {
        // By default a skip is just a close; subclasses that report the skip must still call
        // close().
        close();
    }

    void onClosed() {
    }

    void onShowTime(int ms) {
    }

    /** A video status as BaseAdViewHolder numbers it: 1 ready, 2 playing, 3 paused, 4 finished, 5 error. */
    void onVideoStatus(int status, Bundle args) {
    }

    void onVideoTime(int ms) {
    }

    /** Calls the ad's tracking URLs of the event, once per ad. */
    void track(AdMonitorEnum event) {
        if (tracked.add(event)) MonitorTracker.fire(event, data.monitor);
    }

    static void log(SDKLogStage stage, String uuid, Map<String, ?> data) {
        AdLogger.getInstance().push(new AdErrorLog(stage, uuid, data, null, (Map<String, ?>) null));
    }

    /**
     * Renders the template at the given dp size with the device user agent. A RenderException
     * leaves adViewHolder null, and callers must check for that before renderWhenReady.
     */
    public void buildAdView(Activity host, int widthDp, int heightDp) {
        // The host becomes the ad's activity, so later landing pages open from the screen that
        // shows the ad.
        activity = host;
        Map<String, String> device = new HashMap<>();
        device.put("ua", SDKDeviceInfoManager.getInstance().getUa());
        try {
            adViewHolder = RenderSDK.getViewRenderer().render(templateName(), host, widthDp, heightDp, device);
        } catch (RenderException e) {
            adViewHolder = null;
        }
    }

    /**
     * Needs a built adViewHolder. It attaches the root view, listens, binds the data and mute
     * flag, and then starts shake detection where it applies.
     */
    public void renderWhenReady(FrameLayout container, Activity host) {
        container.addView(adViewHolder.getRootView());
        // listening before bind starts the video, so its Playing status is heard
        adViewHolder.setActionListener(fullScreen(), host, this);
        TemplateAdBase.bind(adViewHolder, data, mute);
        int type = data.interactionType;
        // A shake interaction type without Shake settings renders as a plain ad with no sensors.
        if ((type == AdInteractionType.SHAKE_NORMAL.getCode() || type == AdInteractionType.SHAKE_STYLE2.getCode()) && data.shake != null) {
            startShake(host);
        }
    }

    /** Builds and renders the ad into a new frame in the parent (when given); null if it fails. */
    FrameLayout renderInPlace(Activity host, ViewGroup parent, int widthDp, int heightDp) {
        // A failure is reported through onRenderFailure, so each subclass maps it to its own
        // listener; SplashAd, for example, sends onAdTimeOver.
        buildAdView(host, widthDp, heightDp);
        if (adViewHolder == null) {
            onRenderFailure(ERROR_RENDER, "render failed");
            return null;
        }
        FrameLayout frame = new FrameLayout(host);
        // -1, -1 is MATCH_PARENT both ways; with no parent the caller places the frame itself, as
        // ExpressAd does.
        if (parent != null) parent.addView(frame, new ViewGroup.LayoutParams(-1, -1));
        renderWhenReady(frame, host);
        return frame;
    }

    /** Shows the ad in an ad screen, turned as the host is. */
    void showFullScreen(Activity host) {
        // Clearing closed lets an ad closed earlier be shown again, and release() will then run
        // once more.
        closed = false;
        inScreen = true;
        // Registered before startActivity, so the screen can find the ad by its uuid extra as soon
        // as it starts.
        AdRegistry.getInstance().register(this);
        // Android 8.0 (API 26) gets its own screen classes; the check is exact equality, so 8.1
        // uses the regular ones.
        boolean oreo = Build.VERSION.SDK_INT == Build.VERSION_CODES.O;
        Class<?> screen = SDKApplicationUtils.isLandscape(host)
                ? (oreo ? AdOreoLandscapeActivity.class : AdLandscapeActivity.class)
                : (oreo ? AdOreoActivity.class : AdActivity.class);
        host.startActivity(new Intent(host, screen).putExtra("uuid", uuid));
    }

    private void startShake(Activity host) {
        // The interaction view holds the shake hint; it is made visible here and later handed to
        // handleClick as the clicked view.
        View hint = adViewHolder.getInteractionView();
        if (hint != null) hint.setVisibility(View.VISIBLE);
        FeatureManager features = FeatureManager.getInstance();
        ShakeListenerRegistry.getInstance().listenerRef = new WeakReference<>(features);
        // Sensor results are moved to the UI thread. Each peak entry becomes a string extra on the
        // click, and triggers that arrive after close are dropped.
        features.start(host, data.shake, peaks -> SDKThreadDispatcher.getInstance().runOnUiThread(() -> {
            if (closed) return;
            Bundle extras = new Bundle();
            if (peaks != null) {
                for (Map.Entry<String, String> peak : peaks.entrySet()) extras.putString(peak.getKey(), peak.getValue());
            }
            clickHandler.handleClick("shake", null, null, extras, hint);
        }));
        features.registerSensors();
        shaking = true;
    }

    /** Closes the ad (its screen, its sensors, its views) and tells the listener. */
    public void close() {
        // Repeated calls do nothing, so the listener is told of the close once per show.
        if (closed) return;
        release();
        log(SDKLogStage.YTAdAdCloseAdStage, uuid, null);
        onClosed();
    }

    /** Releases the ad without telling the listener. */
    public void destroy() {
        // Unlike close(), this also skips the close log.
        if (!closed) release();
    }

    private void release() {
        // Set first, so callbacks raised during teardown, such as a shake or a second close, are
        // ignored.
        closed = true;
        if (shaking) {
            FeatureManager.getInstance().stop();
            shaking = false;
        }
        if (inScreen) AdTraceReporter.getInstance().close(CLOSE_KEY);
        // After removal, an ad screen can no longer find this ad by its uuid.
        AdRegistry.getInstance().remove(uuid);
        // The subclass takes an in-place frame off its parent before the holder is destroyed.
        detach();
        if (adViewHolder != null) adViewHolder.destroy();
    }

    /** Takes an in-place ad's view off the page. */
    void detach() {
    }

    @Override
    public void onActionPerformed(String target, String action, Bundle args) {
        if ("lifecycle".equals(target)) {
            // A show counts only once the view reports focus. The first such event logs, fires the
            // show URLs and calls onShow; later ones are ignored.
            if ("showStatusDidChange".equals(action) && args.getBoolean("hasFocus") && !shown) {
                shown = true;
                log(SDKLogStage.YTAdAdShowAdSuccessStage, uuid, null);
                MonitorTracker.fire("show", data.monitor == null ? null : data.monitor.showUrls, data.monitor);
                onShow();
            } else if ("showTimeDidChange".equals(action)) {
                onShowTime(args.getInt("time"));
            }
        } else if ("video".equals(target)) {
            int status = args.getInt("status");
            if ("statusDidChange".equals(action)) {
                // Statuses 2 to 5 map to VIDEO_STATUS[status - 2]; for example status 4 (finished)
                // gives index 2, LE_VIDEO_FINISH. Status 1 (ready) tracks nothing.
                if (status >= 2 && status <= 5) track(VIDEO_STATUS[status - 2]);
                onVideoStatus(status, args);
            } else if ("playTimeDidChange".equals(action)) {
                onVideoTime(args.getInt("time"));
            } else if ("progressDidChange".equals(action) && args.getInt("progress") < 100) {
                // Progress 100 is excluded; 75 gives 75 / 25 - 1 = 2, which is
                // LE_VIDEO_THIRD_QUARTILE.
                track(VIDEO_QUARTILE[args.getInt("progress") / 25 - 1]);
            }
        } else if ("click".equals(target)) {
            AdUserInteraction interaction = AdUserInteraction.interaction(action);
            // Close and skip never count as clicks; skip goes to onSkip, which closes by default.
            if (interaction == AdUserInteraction.Close) {
                close();
            } else if (interaction == AdUserInteraction.Skip) {
                log(SDKLogStage.YTAdAdSkipAdStage, uuid, null);
                // Video ads track a video skip, and other ads a plain skip.
                track(data.isVideoAd() ? AdMonitorEnum.LE_VIDEO_SKIP : AdMonitorEnum.LE_SKIP);
                onSkip();
            } else if (interaction == AdUserInteraction.Mute) {
                // selected 1 tracks mute and any other value unmute; each is tracked once per ad.
                track(args.getInt("selected") == 1 ? AdMonitorEnum.LE_VIDEO_MUTE : AdMonitorEnum.LE_VIDEO_UNMUTE);
            } else if (interaction != null) {
                Point down = new Point(args.getInt("downX"), args.getInt("downY"));
                Point up = new Point(args.getInt("upX"), args.getInt("upY"));
                // The clicked view is looked up by the id sent in the event.
                clickHandler.handleClick(action, down, up, args, adViewHolder.getViewById(args.getString("id")));
            }
        }
    }

    /** A click on the ad from any source: logged, tracked, told, and the landing page opened. */
    final class ClickHandler {
        /**
         * down and up are null for shake clicks, so the log then records only the source.
         */
        void handleClick(String source, Point down, Point up, Bundle extras, View view) {
            Map<String, Object> click = new HashMap<>();
            click.put("source", source);
            if (down != null) click.put("down", down.x + "," + down.y);
            if (up != null) click.put("up", up.x + "," + up.y);
            log(SDKLogStage.YTAdAdClickAdStage, uuid, click);
            // Click URLs fire on every click, not once per ad, because they bypass track().
            MonitorTracker.fire("click", data.monitor == null ? null : data.monitor.clickUrls, data.monitor);
            onClick();
            // The landing page opens only when there is an activity and a non-empty URL; the
            // listener has already been told either way.
            if (activity != null && data.landingUrl != null && !data.landingUrl.isEmpty()) {
                activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", data.landingUrl));
            }
        }
    }
}
