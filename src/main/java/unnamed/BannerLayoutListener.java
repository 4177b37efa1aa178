/*
 * Sizes a banner's layout params once, on the first layout pass after registration, from the
 * hosting view's measured width. It leaves a 10dp margin and derives the height from the ad's own
 * size when known.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View view;

    public final Context context;

    public final int adWidth;

    public final int adHeight;

    public final FrameLayout.LayoutParams layoutParams;

    public BannerLayoutListener(View view, Context context, int adWidth, int adHeight, FrameLayout.LayoutParams layoutParams) {
        this.view = view;
        this.context = context;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        this.layoutParams = layoutParams;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // Unregisters first, so later layout passes do not resize again and this runs only once
        // per registration.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int width = this.view.getWidth();
        // Uses the measured width minus 10dp converted to pixels. For example, at density 3 a
        // 1080px view gives 1080 - 30 = 1050.
        int dpToPx = width - NativeRenderUtils.dpToPx(this.context, 10.0f);
        // Landscape ads keep their own aspect ratio, everything else falls back to 1024x600
        if (this.adWidth <= 0 || this.adHeight <= 0 || this.adWidth <= this.adHeight) {
            // A width of -1 is MATCH_PARENT. Only the height is computed here: 1050 * 600 / 1024 =
            // 615 in integer math.
            this.layoutParams.width = -1;
            this.layoutParams.height = (dpToPx * 600) / 1024;
            return;
        }
        this.layoutParams.width = dpToPx;
        // The width is multiplied before dividing to keep precision. For example, a 640x100 ad at
        // 1050px gives 100 * 1050 / 640 = 164.
        this.layoutParams.height = (this.adHeight * dpToPx) / this.adWidth;
    }
}
