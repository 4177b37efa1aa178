/*
 * Wraps one CountdownView at WRAP_CONTENT in both axes, so the holder's own layout params never
 * stretch the chip.
 */
package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holder of a skip chip that wraps its content, so the chip keeps its own size in any parent.
 */
public final class AdaptSkipView extends FrameLayout {
    public AdaptSkipView(Context context, CountdownView chip) {
        super(context);
        addView(chip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
