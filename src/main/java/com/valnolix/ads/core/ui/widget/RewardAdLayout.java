/*
 * Fills the screen with the reward ad: a video player when the record has a video URL, otherwise a
 * fit-centred image loaded asynchronously. Children are stacked in add order, so the ad label and
 * countdown chip sit over the media, and the hidden second-confirm panel, added last, covers
 * everything when shown. Countdown ticks go to CountdownListener, built with this layout and the
 * record, and taps on the chip go to SkipClickListener. showSecondConfirm pauses the countdown
 * before revealing the panel, whose buttons report back through SecondConfirmCallback.
 */
package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnolix.ads.common.utils.DensityUtils2;
import com.valnolix.ads.common.utils.ImageLoader;
import com.valnolix.ads.common.utils.ResultCallback;
import com.valnolix.ads.common.utils.StringUtil;
import com.valnolix.ads.common.video.VideoPlayerView;
import com.valnolix.ads.core.modle.AdRecord;
import com.valnolix.ads.core.modle.SlotConfig;

/**
 * A shown reward video: the ad's video or image, the countdown chip (a video counts down seconds,
 * an image asks to stay the given time), and the second-confirm panel when skipped early. Each
 * second goes to adConfig.progressCallback; 0 earns the reward.
 */
public final class RewardAdLayout extends FrameLayout {
    public final SlotConfig adConfig;
    public final CountdownView countdownView;
    public final View secondConfirm;
    public final View taskLayout;

    public RewardAdLayout(Context context, AdRecord record, SlotConfig adConfig) {
        super(context);
        this.adConfig = adConfig;
        setBackgroundColor(Color.BLACK);
        // Clickable so touches on the black background are consumed here instead of reaching
        // whatever lies under this layout.
        setClickable(true);
        // A null or empty videoUrl selects the image path; the same flag also picks the countdown
        // text formatter below.
        boolean video = !StringUtil.isNullOrEmpty(record.videoUrl);
        if (video) {
            addView(new VideoPlayerView(context, record.videoUrl));
        } else {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The loader may answer with a decoded bitmap or with raw bytes, which are decoded
            // here with BitmapFactory.
            ImageLoader.getInstance().displayInto(record.imageUrl, image, new ResultCallback() {
                @Override
                public void onBitmap(Bitmap bitmap) {
                    image.setImageBitmap(bitmap);
                }

                @Override
                public void onBytes(byte[] bytes) {
                    image.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                }

                @Override
                public void onError(Exception e) {
                }
            });
        }
        int margin = DensityUtils2.dpToPx(context, 16);
        // The label builder is expected to give the label FrameLayout layout params; the cast and
        // the margin writes below depend on that, and the edited params object is the one the
        // label carries into addView.
        View label = new AdvertisementView.Builder().setCreativeId(record.creativeId).build(context);
        LayoutParams labelParams = (LayoutParams) label.getLayoutParams();
        labelParams.gravity = Gravity.TOP | Gravity.LEFT;
        labelParams.leftMargin = labelParams.topMargin = margin;
        addView(label);

        countdownView = new CountdownView(context);
        countdownView.setDuration(adConfig.duration);
        // The image path gets the configured duration times 1000, e.g. a duration of 30 gives
        // 30000; the video path gets CountdownFormatter.
        countdownView.setTextFormatter(video ? new CountdownFormatter() : new TimeTextFormatter(adConfig.duration * 1000));
        countdownView.setTextColor(Color.WHITE);
        countdownView.setBgColor(Color.parseColor("#80000000"));
        countdownView.setCountdownListener(new CountdownListener(this, record));
        countdownView.setOnClickListener(new SkipClickListener(this));
        LayoutParams chipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        chipParams.rightMargin = chipParams.topMargin = margin;
        addView(countdownView, chipParams);

        TextView task = new TextView(context);
        task.setVisibility(GONE);
        taskLayout = task;
        addView(taskLayout);

        // The panel's card is given the ad's image URL even when a video is what plays.
        secondConfirm = new SecondConfirmLayout(context, record.imageUrl, new SecondConfirmCallback(this));
        secondConfirm.setVisibility(GONE);
        addView(secondConfirm, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Forwards one tick to the slot's progress callback, if one is set. A finished countdown
     * always reports 0 whatever remaining holds, e.g. remaining 2 with finished true reports 0.
     */
    public void handleCountdownCallback(AdRecord record, int remaining, boolean finished) {
        if (adConfig.progressCallback != null) {
            adConfig.progressCallback.onProgress(finished ? 0 : remaining);
        }
    }

    /**
     * Pausing first keeps the countdown from running on to its end while the user decides.
     */
    public void showSecondConfirm() {
        countdownView.pause();
        secondConfirm.setVisibility(VISIBLE);
    }
}
