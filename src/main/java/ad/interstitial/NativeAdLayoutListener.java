/*
 * When run, checks how much of the ad view's erase view is on screen. If it is partly shown, it
 * posts message 1 after showDelay, or marks pendingShow when layout is not ready. Otherwise it
 * posts message 0 and clears ready.
 */
package ad.interstitial;

import android.graphics.Rect;
import android.view.View;

import com.selvavio.nativeexpress.NativeExpressView;
import com.selvavio.open.widget.erase.EraseImageView;

/**
 * 根据模板在屏幕上的可见区域显示或隐藏橡皮擦
 */
public final class NativeAdLayoutListener implements Runnable {
    public final NativeExpressAdImpl holder;
    public NativeAdLayoutListener(NativeExpressAdImpl holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        NativeExpressView adView = holder.adView;
        if (adView != null) {
            View view = adView.eraseView;
            if (view != null) {
                Rect rect = new Rect();
                if (view.getGlobalVisibleRect(rect)) {
                    int[] my = new int[2];
                    view.getLocationOnScreen(my);
                    int y = my[1];
                    // Example traces: a 200 px view fully visible at y 0 fails the first test and
                    // takes the hide path; at y -195 it has only 5 px left, which is not over 10,
                    // so it also hides.
                    if ((rect.height() != view.getMeasuredHeight() || y != 0) && view.getMeasuredHeight() + y > 10) {
                        // Showing is considered only while ready is false; this method never sets
                        // ready to true.
                        if (!adView.ready) {
                            EraseImageView eraseView = adView.eraseView;
                            if (eraseView.layoutReady) {
                                // 1: 延迟显示橡皮擦
                                eraseView.handler.sendEmptyMessageDelayed(1, eraseView.showDelay);
                                return;
                            }
                            eraseView.pendingShow = true;
                        }
                        return;
                    }
                }
                //view控件在手机可见区域不可见或已经小于10像素，隐藏橡皮擦
                EraseImageView eraseView = adView.eraseView;
                // A queued hide message is removed before a new one is sent, so at most one is
                // pending.
                eraseView.handler.removeMessages(0);
                eraseView.handler.sendEmptyMessage(0);
                adView.ready = false;
            }
        }
    }
}
