/*
 * Builds a splash ad's full-screen view in code: a cropped image, a bottom bar with the title and
 * tags, and a skip chip. Attaching the root starts a countdown on the main-thread handler, and
 * detaching pauses it. When the countdown ends the listener hears onAdTimeOver, and a tap on skip
 * stops it with onAdSkip. The VisibilityTracker fires both show callbacks, and image loading
 * reports through AdPlaybackState.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tapsdk.tapad.model.entities.AdInfo;

/**
 * A splash ad's view: the ad image (shown counts once it has loaded and the view is attached), a
 * title with tag chips, and a skip chip that counts down {@link #SECONDS} from attach.
 */
public abstract class BaseSplashAd {
    static final int SECONDS = 5;

    public final AdInfo adInfo;
    public final RelativeLayout rootView;
    public final VisibilityTracker visibilityTracker;
    public final AdPlaybackState playbackState = new AdPlaybackState();
    final TapSplashAd.AdInteractionListener listener;
    final TextView skipView;
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This is not reset on re-attach, so a countdown paused by a detach resumes from where it
     * stopped.
     */
    int secondsLeft = SECONDS;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // After attach, the first tick comes after 1 s and shows 4. The fifth tick, at 5 s,
            // shows 0 and fires onAdTimeOver.
            secondsLeft--;
            skipView.setText("跳过 " + secondsLeft);
            if (secondsLeft > 0) {
                handler.postDelayed(this, 1000);
            } else if (listener != null) {
                listener.onAdTimeOver();
            }
        }
    };

    BaseSplashAd(Context context, AdInfo adInfo, TapSplashAd.AdInteractionListener listener, boolean landscape) {
        this.adInfo = adInfo;
        this.listener = listener;
        rootView = new RelativeLayout(context);
        rootView.setBackgroundColor(Color.WHITE);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        rootView.addView(image, new RelativeLayout.LayoutParams(-1, -1));

        LinearLayout bar = new LinearLayout(context);
        // Landscape puts the title and tags side by side. Portrait stacks them.
        bar.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        bar.setBackgroundColor(0xCCFFFFFF);
        TextView title = new TextView(context);
        title.setText(adInfo.title);
        title.setTextColor(Color.BLACK);
        bar.addView(title);
        LinearLayout tags = new LinearLayout(context);
        SplashInteractionListener2.renderTags(context, tags, adInfo.tags);
        bar.addView(tags);
        RelativeLayout.LayoutParams barLp = new RelativeLayout.LayoutParams(-1, -2);
        barLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootView.addView(bar, barLp);

        skipView = new TextView(context);
        skipView.setText("跳过 " + SECONDS);
        skipView.setTextColor(Color.WHITE);
        skipView.setBackgroundColor(0x99000000);
        RelativeLayout.LayoutParams skipLp = new RelativeLayout.LayoutParams(-2, -2);
        skipLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        skipLp.addRule(RelativeLayout.ALIGN_PARENT_END);
        rootView.addView(skipView, skipLp);
        skipView.setOnClickListener(v -> {
            // Skipping stops the countdown, so onAdTimeOver does not follow onAdSkip.
            handler.removeCallbacks(tick);
            if (listener != null) {
                listener.onAdSkip();
            }
        });
        // A presenter is made only for download ads. Otherwise null is passed on clicks.
        DownloadPresenter presenter = EventTracker.isDownloadAd(adInfo) ? new DownloadPresenter(context, adInfo, AdType.SplashAd) : null;
        rootView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
            ClickReporter.click(AdType.SplashAd, adInfo, v, presenter);
        });

        // The tracker fires onAdShow and then onAdValidShow together in one callback.
        visibilityTracker = new VisibilityTracker(rootView, () -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onAdValidShow();
            }
        });
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing the tick before posting it means a repeated attach never queues two
                // ticks.
                handler.removeCallbacks(tick);
                handler.postDelayed(tick, 1000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(tick);
            }
        });
        // The listener is set before the image load starts, so load results find it in place.
        playbackState.listener = new SplashPlaybackListener(this);
        ImageInto.load(adInfo.imageUrl, image, new ImageLoadListener2(playbackState));
    }

    /** "portrait" or "landscape", sent with the exposure. */
    public abstract String getSplashType();
}
