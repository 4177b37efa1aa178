/*
 * Base of the splash layouts: a Builder collects the SlotConfig and creative fields, and the
 * constructor copies them and then calls initView(), where a subclass adds its own children.
 * addImageView() and addVideoView() are helpers for that step. Children draw in the order they are
 * added, so a video added after the image covers it.
 */
package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valnolix.ads.common.utils.ImageLoader;
import com.valnolix.ads.common.utils.ResultCallback;
import com.valnolix.ads.common.utils.StringUtil;
import com.valnolix.ads.common.video.VideoPlayerView;
import com.valnolix.ads.core.modle.SlotConfig;

/**
 * A full-screen splash: the ad's image (and video, when it has one) under the parts each layout
 * adds in initView.
 */
public abstract class BaseSplashLayout extends FrameLayout {
    public SlotConfig adConfig;
    public boolean withAnimation;
    public String creativeId;
    /**
     * Must hold the layout's countdown once the layout is shown, since ValnoLixSplashAd calls
     * pause() on it when the ad is clicked.
     */
    public CountdownView countdownView;
    protected String imageUrl;
    protected String videoUrl;
    private VideoPlayerView videoView;

    public BaseSplashLayout(Context context) {
        super(context);
    }

    public BaseSplashLayout(Context context, Builder builder) {
        super(context);
        // A missing config becomes an empty one, so its callbacks are null and its duration is 0.
        adConfig = builder.adConfig != null ? builder.adConfig : new SlotConfig();
        withAnimation = builder.withAnimation;
        creativeId = builder.creativeId;
        imageUrl = builder.imageUrl;
        videoUrl = builder.videoUrl;
        setBackgroundColor(Color.BLACK);
        // initView() runs inside this constructor, before a subclass's own field initializers and
        // constructor body, so an implementation can rely only on the fields set above.
        initView();
    }

    public abstract void initView();

    public abstract View getHotRegionView();

    public abstract ShakeView getShakeView();

    public void addImageView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image view is added even without a URL, which leaves the black background visible.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (StringUtil.isNullOrEmpty(imageUrl)) {
            return;
        }
        ImageLoader.getInstance().displayInto(imageUrl, imageView, new ResultCallback() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onBytes(byte[] bytes) {
                // a GIF shows its first frame
                imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    public void addVideoView() {
        // Without a video URL, no player is created and getVideoView() returns null.
        if (StringUtil.isNullOrEmpty(videoUrl)) {
            return;
        }
        videoView = new VideoPlayerView(getContext(), videoUrl);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public VideoPlayerView getVideoView() {
        return videoView;
    }

    public abstract static class Builder {
        /**
         * Package-private fields that the BaseSplashLayout constructor reads directly; each setter
         * returns this for chaining.
         */
        SlotConfig adConfig;
        boolean withAnimation;
        String creativeId;
        String imageUrl;
        String videoUrl;

        public Builder setAdConfig(SlotConfig adConfig) {
            this.adConfig = adConfig;
            return this;
        }

        public Builder setWithAnimation(boolean withAnimation) {
            this.withAnimation = withAnimation;
            return this;
        }

        public Builder setCreativeId(String creativeId) {
            this.creativeId = creativeId;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        /**
         * Each subclass's Builder decides which concrete layout is made.
         */
        public abstract BaseSplashLayout build(Context context);
    }
}
