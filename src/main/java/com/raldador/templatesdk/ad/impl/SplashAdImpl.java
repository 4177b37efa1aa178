/*
 * A splash ad rendered into the app's own container. When rendering succeeds, the Skip button is
 * shown and Close is hidden. Each show-time report counts down the duration in whole seconds; at
 * zero, or on Skip or Close, the ad closes once by reporting onAdClosed, removing its root view
 * and destroying the holder.
 */
package com.raldador.templatesdk.ad.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.raldador.templatesdk.ad.api.NativeAdData;
import com.raldador.templatesdk.ad.api.SplashAd;

/** A splash in the app's container: it counts down its duration (5 s by default), then ends. */
public class SplashAdImpl extends TemplateAdBase implements SplashAd {
    private SplashAdInteractionListener listener;
    private ViewGroup container;
    /**
     * Seconds; read at each show-time report, so setDuration applies from the next report on.
     */
    private int duration = 5;
    private boolean shown;
    /**
     * Once set, later show-time reports are ignored and a second close does nothing, so onAdClosed
     * and the view removal happen only once.
     */
    private boolean closed;

    SplashAdImpl(NativeAdData data) {
        super(data, "splash");
    }

    @Override
    public void showAd(ViewGroup container, Activity activity, SplashAdInteractionListener listener) {
        this.listener = listener;
        this.container = container;
        if (render(container, activity, true)) {
            // Both buttons are optional in a template, so each is null-checked before its
            // visibility is changed.
            View skip = holder.getSkipView();
            if (skip != null) skip.setVisibility(View.VISIBLE);
            View close = holder.getCloseView();
            if (close != null) close.setVisibility(View.GONE);
            listener.onRenderSuccess();
        }
    }

    @Override
    public void setAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void setDuration(int duration) {
        this.duration = duration;
    }

    private void close() {
        if (closed) return;
        closed = true;
        listener.onAdClosed();
        container.removeView(holder.getRootView());
        destroy();
    }

    @Override
    void onRenderFailure(int code, String message) {
        if (listener != null) listener.onRenderFailure(code, message);
    }

    @Override
    void onInteraction(AdUserInteraction interaction) {
        // Skip and Close both report onAdSkipped and then close; close does nothing if the
        // count-down has already closed the ad.
        if (interaction == AdUserInteraction.Skip || interaction == AdUserInteraction.Close) {
            listener.onAdSkipped();
            close();
        } else if (interaction != AdUserInteraction.Mute) {
            listener.onAdClicked();
        }
    }

    @Override
    void onShowStatus(boolean nowShown) {
        if (nowShown && !shown) {
            shown = true;
            listener.onAdDidShow();
            listener.onAdDidExposure();
        }
    }

    @Override
    void onShowTime(int ms) {
        if (closed) return;
        listener.onAdShowTimeDidChange(ms);
        // For example duration 5 and ms 4200 give 5 - 4 = 1 second left. The first report at 5000
        // ms or later gives 0, which reports onAdShowEnd before closing.
        int left = Math.max(0, duration - ms / 1000);
        listener.onAdLifetimeChange(left);
        if (left == 0) {
            listener.onAdShowEnd();
            close();
        }
    }
}
