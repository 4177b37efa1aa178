/*
 * Holds a banner's icon view and call-to-action view and gives the call-to-action its click
 * listener.
 */
package com.tapsdk.tapad;

import android.view.View;
import android.widget.TextView;

import com.tapsdk.tapad.internal.ui.views.TapAdAppIconView;

/** A banner's download views: the app icon with progress and the call-to-action. */
public final class BannerTracker {
    public final TapAdAppIconView appIconView;
    public final TextView ctaView;
    /**
     * This is held as Object, but bindView casts it to View.OnClickListener. Anything else throws
     * ClassCastException there.
     */
    public final Object topBarListener;

    public BannerTracker(TapAdAppIconView appIconView, TextView ctaView, Object topBarListener) {
        this.appIconView = appIconView;
        this.ctaView = ctaView;
        this.topBarListener = topBarListener;
    }

    /** Redraws the icon after a state change the progress ring does not show. */
    public void refresh() {
        if (appIconView != null) {
            // invalidate() only schedules a redraw, so the icon redraws on the next frame.
            appIconView.invalidate();
        }
    }

    public void bindView(TextView view) {
        view.setOnClickListener((View.OnClickListener) topBarListener);
    }
}
