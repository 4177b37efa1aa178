/*
 * A frame holding one InteractionView that spans its width. The frame only stores the swipe
 * settings and exposes them alongside that inner view; it does no touch handling of its own.
 */
package com.raldador.templatesdk.re.element;

import android.content.Context;
import android.widget.FrameLayout;

import com.raldador.templatesdk.re.renderer.BaseConfig;

/** A swipe-to-open area; the swipe is read on its call-to-action view. */
public class InteractionSwipeView extends FrameLayout {
    /**
     * Null when the template node had no "swipe" object.
     */
    private final BaseConfig.SwipeConfig swipe;
    private final InteractionView ctaView;

    public InteractionSwipeView(Context context, BaseConfig.SwipeConfig swipe) {
        super(context);
        this.swipe = swipe;
        ctaView = new InteractionView(context);
        addView(ctaView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public BaseConfig.SwipeConfig getSwipe() {
        return swipe;
    }

    public InteractionView getCtaView() {
        return ctaView;
    }
}
