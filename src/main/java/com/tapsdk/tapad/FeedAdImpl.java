/*
 * Feed ad that returns a new media view on each getAdView call and builds a title overlay on
 * request. The context is held weakly, and each getAdView replaces it. An attach listener gets
 * both the ad and the view, so the overlay can be built once the view is on screen. dispose drops
 * the overlay and context references.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tapsdk.tapad.internal.feed.views.FeedAdVideoView;
import com.tapsdk.tapad.model.entities.AdInfo;

import java.lang.ref.WeakReference;

/** A feed ad: its media frame, with a title overlay built once the frame is on screen. */
public final class FeedAdImpl implements TapFeedAd {
    public final AdInfo adInfo;
    public WeakReference<Context> contextRef;
    public View overlay;

    public FeedAdImpl(Context context, AdInfo adInfo) {
        this.adInfo = adInfo;
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public View getAdView(Context context) {
        // Replaces the earlier reference, so dispose clears the most recent context.
        contextRef = new WeakReference<>(context);
        FeedAdVideoView view = new FeedAdVideoView(context, adInfo.imageUrl);
        view.addOnAttachStateChangeListener(new FeedVideoAttachListener(this, view));
        return view;
    }

    public void buildOverlay(Activity activity, ViewGroup container) {
        TextView title = new TextView(activity);
        title.setText(adInfo.title);
        title.setTextColor(Color.WHITE);
        // Half-transparent black behind the title: alpha 0x80 is 128 of 255.
        title.setBackgroundColor(0x80000000);
        overlay = title;
        // Full width and wrapped height, pinned to the bottom of the container.
        container.addView(title, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
    }

    @Override
    public long getPrice() {
        return adInfo.bidPrice;
    }

    @Override
    public void dispose() {
        // Drops references only; the overlay view stays in its container.
        overlay = null;
        contextRef.clear();
    }
}
