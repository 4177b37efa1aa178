/*
 * Stand-in helper (not part of any real SDK): the plain ad view that the outside ad-network
 * stand-ins in stubs/ render and show. It reports the ad's lifecycle as a real ad view would:
 * shown when attached to a window, clicked when tapped, closed once when it leaves the window
 * (its "Close" tapped, the ad destroyed, or the activity finished). For SDKs whose show takes no
 * activity, it can follow the app's resumed activity once an init hands it a context.
 */
package standin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class StandInAdView extends FrameLayout {
    private static Application watched;
    private static Activity resumed;
    private Runnable onShow;
    private Runnable onClick;
    private Runnable onClose;
    private boolean shown;
    private boolean closed;

    public StandInAdView(Context context, String label) {
        super(context);
        setBackgroundColor(Color.rgb(0x1f, 0x4e, 0x79));
        TextView text = new TextView(context);
        text.setText("Ad " + label);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setOnClickListener(v -> run(onClick));
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText("Close");
        close.setTextColor(Color.BLACK);
        close.setBackgroundColor(Color.rgb(0xf2, 0xf2, 0xf2));
        close.setPadding(16, 8, 16, 8);
        close.setOnClickListener(v -> close());
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }

    /** Sets what runs on show (first attach), on click and on close (leaving the window). */
    public StandInAdView events(Runnable onShow, Runnable onClick, Runnable onClose) {
        this.onShow = onShow;
        this.onClick = onClick;
        this.onClose = onClose;
        return this;
    }

    /** Shows the ad into a container, filling it. */
    public void showIn(ViewGroup container) {
        detach();
        container.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the ad full screen over an activity. */
    public void showOver(Activity activity) {
        showIn((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /** From now on, follows the app's resumed activity (for shows that take no activity). */
    public static synchronized void watchActivities(Context context) {
        if (context instanceof Activity) {
            resumed = (Activity) context;
        }
        Application app = (Application) context.getApplicationContext();
        if (watched == app) {
            return;
        }
        watched = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumed = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumed == activity) {
                    resumed = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** The app's resumed activity, or null (none, or not watched). */
    public static Activity resumedActivity() {
        return resumed;
    }

    /** Closes the ad: it leaves its container. */
    public void close() {
        detach();
    }

    private void detach() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown) {
            shown = true;
            run(onShow);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (shown && !closed) {
            closed = true;
            run(onClose);
        }
    }

    private static void run(Runnable r) {
        if (r != null) {
            r.run();
        }
    }
}
