/*
 * Sizes a region layout once the view tree has been laid out, then gives it a background. It reads
 * the ExpressRegionLayout container's measured width, so it must run after layout. On the first
 * callback it unregisters itself and widens the region to fill the container minus its horizontal
 * margins. It then either starts an animated border drawable stored on the container or applies a
 * static drawable resource.
 */
package com.valnolix.ads.core.ui.widget;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.valnolix.ads.R;

public final class ExpressRegionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ExpressRegionLayout container;
    public final RelativeLayout regionLayout;

    public ExpressRegionLayoutListener(ExpressRegionLayout container, RelativeLayout regionLayout) {
        this.container = container;
        this.regionLayout = regionLayout;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first so later layout passes do not resize the region again or create a second
        // animated drawable.
        this.regionLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // Set the width of the region layout based on the container's size
        FrameLayout.LayoutParams regionLayoutParams = (FrameLayout.LayoutParams) this.regionLayout.getLayoutParams();
        // Example: a 1080px container with 40px left and right margins gives a region 1000px wide.
        regionLayoutParams.width = this.container.getWidth() - regionLayoutParams.rightMargin - regionLayoutParams.leftMargin;

        if (container.withAnimation) {
            container.regionDrawable = new AnimatedBorderRegionDrawable(container.getContext());
            regionLayout.setBackground(container.regionDrawable);
            container.regionDrawable.start();
        } else {
            regionLayout.setBackgroundResource(R.drawable.valnolix_region_bg_80);
        }
    }
}
