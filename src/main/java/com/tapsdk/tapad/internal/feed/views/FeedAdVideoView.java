/*
 * Frames a feed ad's cover as an ImageView filling the whole FrameLayout, with the image loaded
 * from the cover URL as soon as the view is built.
 */
package com.tapsdk.tapad.internal.feed.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tapsdk.tapad.ImageInto;

/** A feed ad's media frame: the cover image, with the overlay added on attach. */
public class FeedAdVideoView extends FrameLayout {
    public final ImageView coverView;

    public FeedAdVideoView(Context context, String coverUrl) {
        super(context);
        coverView = new ImageView(context);
        // CENTER_CROP fills the frame and keeps the image's aspect ratio, cropping whatever
        // overflows.
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // -1 is MATCH_PARENT for both width and height.
        addView(coverView, new LayoutParams(-1, -1));
        ImageInto.load(coverUrl, coverView, null);
    }
}
