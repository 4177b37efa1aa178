/*
 * Stacks an icon ImageView under a DownloadProgressOverlay in one FrameLayout, with both filling
 * it. The icon loads from its URL on construction and the overlay starts hidden. updateProgress
 * forwards download progress to the overlay's ring animation.
 */
package com.tapsdk.tapad.internal.ui.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tapsdk.tapad.ImageInto;

/** An app icon with a download-progress overlay. */
public class TapAdAppIconView extends FrameLayout {
    public final ImageView iconView;
    public final DownloadProgressOverlay progressOverlay;
    public boolean progressVisible;
    public boolean progressCompleted;

    public TapAdAppIconView(Context context, String iconUrl) {
        super(context);
        iconView = new ImageView(context);
        // The grey background shows until the icon image arrives.
        iconView.setBackgroundColor(0xFFE0E0E0);
        addView(iconView, new LayoutParams(-1, -1));
        progressOverlay = new DownloadProgressOverlay(context);
        progressOverlay.setVisibility(GONE);
        addView(progressOverlay, new LayoutParams(-1, -1));
        ImageInto.load(iconUrl, iconView, null);
    }

    /**
     * completed forces a full ring whatever fraction says, so (0.4, true) animates to 1. This only
     * changes the ring's target, not the overlay's visibility.
     */
    public void updateProgress(float fraction, boolean completed) {
        progressCompleted = completed;
        progressOverlay.animateTo(completed ? 1f : fraction);
    }
}
