/*
 * Shows a 36dp shake-hand image above a small white "摇一摇" label, centred in a vertical column. A
 * global-layout listener is added at construction and fires once sizes exist. show and hide post
 * start and stop runnables to the view's queue, so they run on the UI thread in the order they
 * were called. The running wobble is held in mHandAnim, which cancelFingerAnim cancels and clears.
 */
package com.valnolix.ads.core.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnolix.ads.R;
import com.valnolix.ads.common.utils.DensityUtils2;

/**
 * The "摇一摇" hint: a phone-hand image that wobbles, with its text under it. The wobble starts
 * after the first layout, when the hand has its size.
 */
public final class NativeShakeView extends LinearLayout {
    public ViewTreeObserver viewTreeObserver;
    public View mHandView;
    public ObjectAnimator mHandAnim;

    public NativeShakeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ImageView hand = new ImageView(context);
        hand.setImageResource(R.drawable.valnolix_shake_hand);
        int size = DensityUtils2.dpToPx(context, 36);
        addView(hand, new LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setText("摇一摇");
        text.setTextColor(Color.WHITE);
        text.setTextSize(13);
        addView(text, new LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // The image is the view the wobble animates; storing it here lets the runnables and layout
        // listener reach it through this field.
        mHandView = hand;
        viewTreeObserver = getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new NativeShakeLayoutListener(this));
    }

    /**
     * Makes the prompt visible at once but defers starting the wobble to a posted runnable, which
     * runs after pending work on the UI thread and, if the view is not attached yet, once it is.
     */
    public void show() {
        setVisibility(VISIBLE);
        post(new StartHandAnimRunnable(this));
    }

    public void hide() {
        // Unlike show, visibility is left as it is; only the stop runnable is posted.
        post(new StopHandAnimRunnable(this));
    }

    /**
     * Does nothing when no animator is held; clearing the field makes a second call a no-op.
     */
    public void cancelFingerAnim() {
        if (mHandAnim != null) {
            mHandAnim.cancel();
            mHandAnim = null;
        }
    }
}
