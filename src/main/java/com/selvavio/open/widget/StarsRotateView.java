/*
 * Builds a frame with a line image at the top center and a phone image below it, then rocks the
 * phone left and right with an AnimatorSet. The sizes come from three styled attributes given in
 * dp and converted to pixels. startAnimation rebuilds the sequence on each call. stopAnimation
 * cancels it and clears pending handler messages but keeps both objects, while release also sets
 * them to null. A main-looper Handler and an animator listener both receive this view, and their
 * reactions live in those callback classes.
 */
package com.selvavio.open.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvavio.core.util.ResourcesUtils;

import callback.RotateAnimatorListener;
import callback.RotateHandlerCallback;

import java.util.ArrayList;

import app.ads.AppSettings;
import app.ads.SharedHolder;

public class StarsRotateView extends FrameLayout {
    public final ImageView phoneView;
    public final ImageView lineView;
    public AnimatorSet animatorSet;
    public Handler handler;
    public final int phoneIconId;

    public StarsRotateView(@NonNull Context context) {
        this(context, null);
    }

    public StarsRotateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarsRotateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Bound to the main looper, so its messages run on the UI thread, where view and animator
        // calls belong.
        this.handler = new Handler(Looper.getMainLooper(), new RotateHandlerCallback(this));
        ArrayList<String> attrNames = new ArrayList<>();
        attrNames.add("stars_rotate_iconSize");
        attrNames.add("stars_rotate_lineWidth");
        attrNames.add("stars_rotate_lineHeight");

        AppSettings s = SharedHolder.instance;
        // Attribute ids are resolved by name at runtime. The same names must be passed to
        // attrId below to get the matching index.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, s.resolveAttrIds(context, attrNames));
        int iconSize = typedArray.getInt(s.attrId("stars_rotate_iconSize"), 90);
        int lineWidth = typedArray.getInt(s.attrId("stars_rotate_lineWidth"), 110);
        int lineHeight = typedArray.getInt(s.attrId("stars_rotate_lineHeight"), 36);
        // Recycled right after reading, so the typed array must not be used after this point.
        typedArray.recycle();


        phoneIconId = ResourcesUtils.getDrawableId(context, "starsad_ic_rotate_phone");

        lineView = new ImageView(getContext());
        lineView.setImageResource(ResourcesUtils.getDrawableId(context, "starsad_ic_rotate_line"));
        // Converts dp to px, rounded to the nearest pixel: 110 dp at density 2.75 is 302.5, plus
        // 0.5 gives 303.
        LayoutParams lineLayoutParams = new LayoutParams((int) (lineWidth * context.getResources().getDisplayMetrics().density + 0.5f),
                (int) (lineHeight * context.getResources().getDisplayMetrics().density + 0.5f));
        // 1 | 48 is CENTER_HORIZONTAL | TOP, which pins the line to the top center.
        lineLayoutParams.gravity = 1 | 48;
        addView(lineView, lineLayoutParams);


        phoneView = new ImageView(getContext());
        phoneView.setImageResource(phoneIconId);
        LayoutParams phoneLayoutParams = new LayoutParams((int) (iconSize * context.getResources().getDisplayMetrics().density + 0.5f),
                (int) (iconSize * context.getResources().getDisplayMetrics().density + 0.5f));
        // Places the phone 22 dp from the top, overlapping the lower part of the 36-dp default
        // line.
        phoneLayoutParams.topMargin = (int) (22 * context.getResources().getDisplayMetrics().density + 0.5f);
        phoneLayoutParams.gravity = 1;
        addView(phoneView, phoneLayoutParams);
    }

    /**
     * After this the handler is null, so stopAnimation skips it; startAnimation can still build a
     * new set.
     */
    public final void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    /**
     * Fixed at 500; the method is public and non-final, so subclasses may return another value.
     */
    public int getAnimationDelayTime() {
        return 500;
    }

    public final void startAnimation() {
        // Cancels any running set first, so two sequences never drive the same view at once.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        View interactionView = getInteractionView();
        if (interactionView != null) {
            animatorSet = new AnimatorSet();
            // Two mirrored halves of 1250 ms each, 2500 ms in total. Each half swings 25 degrees
            // over 500 ms and holds for 500 ms using an alpha animator that changes nothing. It
            // then snaps back and wobbles ±12 degrees in five 50-ms steps, and the second half
            // swings the other way.
            animatorSet.playSequentially(
                    ObjectAnimator.ofFloat(interactionView, "rotation", 0.0f, -25.0f).setDuration(500L),
                    ObjectAnimator.ofFloat(interactionView, "alpha", 1.0f, 1.0f).setDuration(500L),

                    ObjectAnimator.ofFloat(interactionView, "rotation", -25.0f, 0.0f).setDuration(50L),
                    ObjectAnimator.ofFloat(interactionView, "rotation", 0.0f, 12.0f).setDuration(50L),
                    ObjectAnimator.ofFloat(interactionView, "rotation", 12.0f, 0.0f).setDuration(50L),
                    ObjectAnimator.ofFloat(interactionView, "rotation", 0.0f, -12.0f).setDuration(50L),
                    ObjectAnimator.ofFloat(interactionView, "rotation", -12.0f, 0.0f).setDuration(50L),

                    ObjectAnimator.ofFloat(interactionView, "rotation", 0.0f, 25.0f).setDuration(500L),
                    ObjectAnimator.ofFloat(interactionView, "alpha", 1.0f, 1.0f).setDuration(500L),

                    ObjectAnimator.ofFloat(interactionView, "rotation", 25.0f, 0.0f).setDuration(50L),
                    ObjectAnimator.ofFloat(interactionView, "rotation", 0.0f, -12.0f).setDuration(50L),
                    ObjectAnimator.ofFloat(interactionView, "rotation", -12.0f, 0.0f).setDuration(50L),
                    ObjectAnimator.ofFloat(interactionView, "rotation", 0.0f, 12.0f).setDuration(50L),
                    ObjectAnimator.ofFloat(interactionView, "rotation", 12.0f, 0.0f).setDuration(50L)
            );
        }
        // animatorSet stays null when getInteractionView returns null, so no listener is added and
        // nothing starts.
        if (animatorSet != null) {
            animatorSet.addListener(new RotateAnimatorListener(this));
            animatorSet.start();
        }
    }

    /**
     * Unlike release, this keeps the handler and set references, so the handler stays usable
     * afterwards.
     */
    public final void stopAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Overridable target of the animation, the phone image by default.
     */
    public View getInteractionView() {
        return phoneView;
    }


}
