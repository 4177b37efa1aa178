/*
 * Builds a feed ad's overlay once its video container is attached to a window, then stops
 * listening.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tapsdk.tapad.internal.feed.views.FeedAdVideoView;

public final class FeedVideoAttachListener implements View.OnAttachStateChangeListener {
    public final FeedAdImpl feedAd;
    public final ViewGroup container;

    public FeedVideoAttachListener(FeedAdImpl feedAdImpl, FeedAdVideoView view) {
        this.feedAd = feedAdImpl;
        this.container = view;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        FeedVideoAttachListener outerVar = this;
        ViewGroup container = outerVar.container;
        // The build is posted to run after the current attach callback, and the listener removes
        // itself from the container right away so that it acts only once.
        view.post(() -> handleAttached(container));
        container.removeOnAttachStateChangeListener(outerVar);
    }

    private void handleAttached(ViewGroup container) {
        // Skips the build if an overlay already exists or the context's activity is gone or
        // finishing.
        if (feedAd.overlay != null) return;
        Activity activity = ActivityUtil.findActivity(feedAd.contextRef.get());
        if (activity == null || activity.isFinishing()) return;
        this.feedAd.buildOverlay(activity, container);
    }


    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
