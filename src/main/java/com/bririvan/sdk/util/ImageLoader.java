/*
 * Shows the bundled red packet drawable in an ImageView.
 */
package com.bririvan.sdk.util;

import android.content.Context;
import android.widget.ImageView;

import com.bririvan.sdk.ads.R;

/**
 * Images of the SDK's own ads.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void loadRedPacketImage(Context context, ImageView view, int width, int height) {
        view.setImageResource(R.drawable.dm_red_packet);
        // These are only minimums: the layout may still make the view larger than width by height.
        view.setMinimumWidth(width);
        view.setMinimumHeight(height);
    }
}
