/*
 * Stacks NativeShakeView centred over an animated ring drawn as this view's background.
 * startAnimation starts the ring and shows the hint, and hide stops both, so the two always start
 * and stop together.
 */
package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * The splash's shake prompt: the wobbling hand of NativeShakeView on a disc with an expanding
 * ring.
 */
public final class ShakeView extends FrameLayout {
    private final AnimatedBorderCircleDrawable ring = new AnimatedBorderCircleDrawable();
    private final NativeShakeView hint;

    public ShakeView(Context context) {
        super(context);
        setBackground(ring);
        hint = new NativeShakeView(context);
        addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void startAnimation() {
        ring.start();
        hint.show();
    }

    public void hide() {
        ring.stop();
        hint.hide();
    }
}
