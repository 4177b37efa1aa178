/*
 * Receives the result of an image load for SecondConfirmLayout and, when a bitmap arrives, makes
 * it the background of the given FrameLayout container, using the layout's resources for density.
 * A failure only logs the image URL, and raw bytes are ignored.
 */
package com.valnolix.ads.core.ui.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;

import com.valnolix.ads.common.log.AdLog;
import com.valnolix.ads.common.utils.ResultCallback;

public final class BackgroundImageCallback implements ResultCallback {
    public final SecondConfirmLayout confirmLayout;
    public final String imageUrl;
    public final FrameLayout container;

    @Override
    public final void onBytes(byte[] bytes) {
    }

    public BackgroundImageCallback(SecondConfirmLayout layout, FrameLayout frameLayout, String str) {
        this.confirmLayout = layout;
        this.container = frameLayout;
        this.imageUrl = str;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        // A null bitmap leaves the container's current background untouched.
        if (bitmap != null) {
            this.container.setBackground(new BitmapDrawable(this.confirmLayout.getResources(), bitmap));
        }
    }

    @Override
    public final void onError(Exception exception) {
        AdLog.error("Failed to load background image: " + this.imageUrl);
    }
}
