/*
 * While the bound view is attached, watches its layout and scroll passes, and after each one
 * checks whether the root view has any area on screen. A change in that state goes to the
 * ViewShowListener, and while the root is shown a main-thread handler reports the elapsed time on
 * a repeating schedule. Detaching counts as hidden; destroy stops the timer and removes every
 * listener.
 */
package com.raldador.templatesdk.ad.impl;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import com.raldador.templatesdk.ad.api.RenderSDK;
import com.raldador.templatesdk.c.CompositeListener;
import com.raldador.templatesdk.re.core.ComponentManager;
import com.seldenix.ssp.ad.aa.ViewShowListener;

/**
 * Tells a bound view's listener when it shows and hides, and its shown time every
 * RenderSDK.getShowTimeUpdateTimeInterval() ms while shown.
 */
public class AdLifecycleController extends LifecycleController {
    final View root;
    final ComponentManager archive;
    /**
     * Main looper, so the ticks and the listener calls they make run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewShowListener listener;
    private View boundView;
    private boolean shown;
    private long shownAt;
    /**
     * These are kept as fields so the same instances can be removed later; a new method reference
     * each time would not match the one that was added.
     */
    private final Runnable tick = this::tick;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::check;
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::check;
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            v.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            v.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
            // Posted, so the first check sees the view after its pending layout.
            v.post(AdLifecycleController.this::check);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            v.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            // Detaching always ends a shown period and stops the ticks.
            setShown(false);
        }
    };

    AdLifecycleController(CompositeListener components, View root, ComponentManager archive) {
        super(components);
        this.root = root;
        this.archive = archive;
    }

    public static AdLifecycleController create(CompositeListener components, View root, ComponentManager archive) {
        return new AdLifecycleController(components, root, archive);
    }

    /** Keeps the ad clear of the status and navigation bars. */
    public void applySafeAreaGuides(Activity activity) {
        // With fitsSystemWindows set, the root takes the system bar insets as padding.
        if (root != null) root.setFitsSystemWindows(true);
    }

    @Override
    public void bindView(View child, ViewShowListener listener) {
        this.listener = listener;
        this.boundView = child;
        child.addOnAttachStateChangeListener(attachListener);
        // A view that is already attached gets no attach callback, so the listeners are added and
        // the check is posted by hand.
        if (child.isAttachedToWindow()) attachListener.onViewAttachedToWindow(child);
    }

    /** The share of the root's area on screen, 0 to 1. */
    float visibleRatio() {
        Rect rect = new Rect();
        // A hidden root, or one entirely off screen, gives 0.
        if (root == null || !root.isShown() || !root.getGlobalVisibleRect(rect)) return 0f;
        long area = (long) root.getWidth() * root.getHeight();
        // A 1000 by 500 root with a 1000 by 250 visible rect gives 250000 / 500000 = 0.5; a
        // zero-sized root gives 0 instead of dividing by zero.
        return area == 0 ? 0f : Math.min(1f, (float) rect.width() * rect.height() / area);
    }

    void check() {
        // Any visible pixel counts as shown.
        setShown(visibleRatio() > 0f);
    }

    private void setShown(boolean nowShown) {
        // Repeated checks with no change send nothing, so the listener sees only changes of state.
        if (nowShown == shown) return;
        shown = nowShown;
        // A pending tick is dropped on both kinds of change, so only one chain of ticks ever runs.
        handler.removeCallbacks(tick);
        if (nowShown) {
            shownAt = SystemClock.uptimeMillis();
            handler.postDelayed(tick, RenderSDK.getShowTimeUpdateTimeInterval());
        }
        if (listener != null) listener.onViewShowStatusChange(nowShown);
    }

    private void tick() {
        // Time is measured from shownAt on each tick, so with a 1000 ms interval the reports are
        // about 1000, 2000, 3000, and delays in the handler do not add up.
        if (listener != null) listener.onShowTimeDidChange((int) (SystemClock.uptimeMillis() - shownAt));
        handler.postDelayed(tick, RenderSDK.getShowTimeUpdateTimeInterval());
    }

    @Override
    public void destroy() {
        handler.removeCallbacks(tick);
        if (root != null) root.removeOnAttachStateChangeListener(attachListener);
        // The listener is removed without a final hidden call, so a shown period cut short by
        // destroy is never reported as ended.
        if (boundView != null) {
            boundView.removeOnAttachStateChangeListener(attachListener);
            boundView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            boundView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            boundView = null;
        }
        listener = null;
        super.destroy();
    }
}
