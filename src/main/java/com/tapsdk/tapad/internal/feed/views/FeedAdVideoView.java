package com.tapsdk.tapad.internal.feed.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** A feed ad's media frame: the cover image, with the overlay added on attach. */
public class FeedAdVideoView extends FrameLayout {
    public final ImageView coverView;

    public FeedAdVideoView(Context context, String coverUrl) {
        super(context);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(-1, -1));
        if (coverUrl != null) {
            Glide.with(context).load(coverUrl).into(coverView);
        }
    }
}
