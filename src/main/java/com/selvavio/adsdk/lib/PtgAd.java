/*
 * Wraps one ad answer as both a template or native ad and an interstitial, with its own
 * FrameLayout holding a title label and a close button. Showing is detected by attachment: the
 * constructor queues shown() for the first time the view attaches, and registerViewForInteraction
 * does the same for the caller's container. Listeners are plain fields read at the moment an event
 * happens, so they must be set before attachment to hear onAdShow. destroy marks the ad not ready,
 * cancels its pending video completion and detaches the view.
 */
package com.selvavio.adsdk.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvavio.adsdk.lib.interf.PtgInteractionAd;
import com.selvavio.adsdk.lib.interf.PtgNativeExpressAd;
import com.selvavio.adsdk.lib.interf.PtgVideoAdListener;
import com.selvavio.adsdk.lib.model.AdBidLossReason;
import com.selvavio.adsdk.lib.model.AdError;
import com.selvavio.adsdk.lib.model.AdSlot;
import com.selvavio.open.widget.StarsShakeHintView;

import org.json.JSONObject;

import java.util.List;

/**
 * One loaded Ptg ad. As a template ad its view is empty until render(); as an interstitial it is
 * shown over the activity. It counts as shown once its view is attached, and is dismissed by its
 * close button. A self-render ad is shown once its registered container is attached; its view
 * plays as a video for PLAY_MILLIS once attached.
 */
final class PtgAd implements PtgNativeExpressAd, PtgInteractionAd {
    /**
     * Delay in uptime milliseconds between the onVideoStart and onVideoComplete callbacks.
     */
    static final long PLAY_MILLIS = 15_000;
    /**
     * A main-thread handler shared by all ads; each ad posts with itself as the token, so destroy
     * removes only its own callbacks.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String slotId;
    private final JSONObject answer;
    /**
     * Decides where show is reported from: a self-render ad reports onAdShow from its registered
     * container, not from this view.
     */
    private final boolean selfRender;
    /**
     * Requested size in pixels; 0 on a side leaves that side to render's defaults.
     */
    private final int width, height;
    private final FrameLayout view;
    private PtgNativeExpressAd.AdInteractionListener expressListener;
    private PtgInteractionAd.AdInteractionListener interactionListener;
    private PtgVideoAdListener videoListener;
    /**
     * Set by destroy and never cleared; shown() and the container's show task check it.
     */
    private boolean destroyed;

    PtgAd(Context context, AdSlot slot, JSONObject answer) {
        this.slotId = slot.getPtgSlotId();
        this.answer = answer;
        this.selfRender = slot.isSelfRender();
        this.width = slot.width;
        this.height = slot.height;
        this.view = new FrameLayout(context);
        // The view is new and detached here, so this only queues shown() for the first attach.
        whenAttached(view, this::shown);
    }

    /** Runs the task once, when the view is (or next becomes) attached to a window. */
    private static void whenAttached(View view, Runnable task) {
        // Already attached, so the task runs now, because the attach callback will not fire.
        if (view.isAttachedToWindow()) {
            task.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The listener removes itself before running, so the task runs once; detaching and
                // reattaching does not repeat it.
                v.removeOnAttachStateChangeListener(this);
                task.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    @Override
    public long getEcpm() {
        // ecpm is read as a double and truncated toward zero, so 12.9 gives 12; a missing key
        // gives 0.
        return (long) answer.optDouble("ecpm", 0);
    }

    @Override
    public boolean isReady() {
        // Only destroy makes this false; the close button detaches the view but leaves the ad
        // ready.
        return !destroyed;
    }

    @Override
    public View getExpressAdView() {
        return view;
    }

    @Override
    public String getTitle() {
        // A missing title gives an empty string.
        return answer.optString("title");
    }

    @Override
    public String getVideoUrl() {
        // The null fallback makes a missing video key return null, which marks an image ad.
        return answer.optString("video", null);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, View shakeView) {
        // Clicks go only to the express listener, read when the click happens, so a listener set
        // later still gets them.
        Runnable click = () -> {
            if (expressListener != null) expressListener.onAdClicked();
        };
        // A null list attaches nothing; on each given view, any existing click listener is
        // replaced.
        for (View clickView : clickViews == null ? java.util.Collections.<View>emptyList() : clickViews) {
            clickView.setOnClickListener(v -> click.run());
        }
        // Only a StarsShakeHintView turns shakes into clicks; any other shake view is ignored.
        if (shakeView instanceof StarsShakeHintView) {
            ((StarsShakeHintView) shakeView).__config("ptg_native", 10, 15, click);
        }
        // Self-render show comes from here when the container attaches; it is skipped after
        // destroy or when no listener is set at that moment.
        whenAttached(container, () -> {
            if (!destroyed && expressListener != null) expressListener.onAdShow();
        });
    }

    @Override
    public void render() {
        // Fills only an empty view, so repeated calls keep the existing children;
        // showInteractionAd always refills instead.
        if (view.getChildCount() == 0) {
            fill(view.getContext());
        }
        // Size is applied only when at least one side is set; width 600 with height 0 gives 600
        // pixels wide and WRAP_CONTENT high.
        if (width > 0 || height > 0) {
            // Sized in place: the params stay of the kind the view's container gave it.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // A view not yet placed has no params, so plain ViewGroup params carry the size until
            // a container takes the view.
            if (params == null) params = new ViewGroup.LayoutParams(0, 0);
            params.width = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(params);
        }
        // onRenderSuccess fires on every call, even when the view was already filled.
        if (expressListener != null) expressListener.onRenderSuccess(view);
    }

    @Override
    public void showInteractionAd(Activity activity) {
        // A missing or finishing activity is reported as a render error, and nothing is added.
        if (activity == null || activity.isFinishing()) {
            if (interactionListener != null) interactionListener.onRenderError(new AdError(20010, "no activity"));
            return;
        }
        // Refills with the activity as context, replacing any children built earlier.
        fill(activity);
        // Added at full size over the activity's content root; this attachment runs the queued
        // shown() if it has not run yet.
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setExpressInteractionListener(PtgNativeExpressAd.AdInteractionListener listener) {
        expressListener = listener;
    }

    @Override
    public void setAdInteractionListener(PtgInteractionAd.AdInteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public void setVideoAdListener(PtgVideoAdListener listener) {
        videoListener = listener;
    }

    @Override
    public void notifyBidWin(int price, int secondPrice) {
        // Win and loss notices are single space-separated strings: kind, slot id, then two values.
        PtgAdServer.notice("win " + slotId + " " + price + " " + secondPrice);
    }

    @Override
    public void notifyBidLoss(AdBidLossReason reason) {
        // reason must not be null; a null loss code shows up as the text null.
        PtgAdServer.notice("loss " + slotId + " " + reason.getWinPrice() + " " + reason.getLossCode());
    }

    @Override
    public void destroy() {
        destroyed = true;
        // Cancels only this ad's pending video completion, because the ad is the token.
        MAIN.removeCallbacksAndMessages(this);
        // Detaches the view without calling onAdDismiss, unlike the close button.
        remove();
    }

    private void shown() {
        // Attachment can happen after destroy; in that case nothing is reported.
        if (destroyed) {
            return;
        }
        // Template ads report show here; self-render ads report it from their container instead.
        if (expressListener != null && !selfRender) expressListener.onAdShow();
        if (interactionListener != null) interactionListener.onAdShow();
        if (selfRender && videoListener != null) {
            videoListener.onVideoStart();
            // Completion is posted on the main thread PLAY_MILLIS after start, so a start at
            // uptime 1000 ms completes at 16000 ms; the listener field is read when the callback
            // fires.
            MAIN.postAtTime(() -> videoListener.onVideoComplete(), this, SystemClock.uptimeMillis() + PLAY_MILLIS);
        }
    }

    /** The title on a coloured ground (clicks it) and a close button. */
    private void fill(Context context) {
        // Clears earlier children so that refills do not stack.
        view.removeAllViews();
        TextView body = new TextView(context);
        body.setText(answer.optString("title"));
        body.setTextColor(Color.WHITE);
        body.setBackgroundColor(0xFF2E7D32);
        body.setGravity(Gravity.CENTER);
        // A tap on the body reports a click to each listener that is set.
        body.setOnClickListener(v -> {
            if (expressListener != null) expressListener.onAdClicked();
            if (interactionListener != null) interactionListener.onAdClicked();
        });
        view.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText("Close");
        close.setTextColor(Color.BLACK);
        close.setBackgroundColor(0xFFFFEB3B);
        close.setPadding(16, 8, 16, 8);
        // Close detaches the view first, then tells both listeners; it does not mark the ad
        // destroyed.
        close.setOnClickListener(v -> {
            remove();
            if (expressListener != null) expressListener.onAdDismiss();
            if (interactionListener != null) interactionListener.onAdDismiss();
        });
        // Added after the body so it is drawn on top, pinned to the top end corner.
        view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    private void remove() {
        // Only a ViewGroup parent can remove the view; a view that was never added is left alone.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
