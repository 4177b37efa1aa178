/*
 * Stand-in helper (not part of any real SDK): the plain View that the outside ad-network
 * stand-ins in stubs/ render for an ad. It tells its own lifecycle as an ad view does: shown
 * when first attached to a window, clicked when tapped, closed when its "Close" label is tapped,
 * when the SDK stand-in closes it, or when it leaves the window of a finishing activity.
 * Each event is posted to the main looper, so listeners set after a show call still hear it.
 * An SDK's own ad view class may extend it (events null) and override onAdShow/onAdClick/onAdClose.
 * For SDKs whose show takes no activity, it can follow the app's resumed activity once an init
 * hands it a context.
 */
package standin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class StandInAdView extends FrameLayout {
    /** What the ad stand-in does on each event of its view. */
    public interface Events {
        default void onShow() {
        }

        default void onClick() {
        }

        default void onClose() {
        }
    }

    private static Application watched;
    private static Activity resumed;
    private Events events;
    private boolean shown;
    private boolean closed;

    public StandInAdView(Context context, String codeId, Events events) {
        super(context);
        this.events = events;
        setBackgroundColor(Color.rgb(0xE3, 0xEC, 0xF7));
        TextView label = new TextView(context);
        label.setTextColor(Color.BLACK);
        label.setText("Ad " + codeId);
        addView(label, new LayoutParams(-2, -2, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setTextColor(Color.BLACK);
        close.setText("Close");
        close.setOnClickListener(v -> close());
        addView(close, new LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setOnClickListener(v -> StandInAds.post(this::onAdClick));
    }

    public StandInAdView(Context context, String label) {
        this(context, label, null);
    }

    /** Sets what runs on show (first attach), on click and on close. */
    public StandInAdView events(Runnable onShow, Runnable onClick, Runnable onClose) {
        this.events = new Events() {
            @Override
            public void onShow() {
                run(onShow);
            }

            @Override
            public void onClick() {
                run(onClick);
            }

            @Override
            public void onClose() {
                run(onClose);
            }
        };
        return this;
    }

    private static void run(Runnable r) {
        if (r != null) {
            r.run();
        }
    }

    protected void onAdShow() {
        if (events != null) {
            events.onShow();
        }
    }

    protected void onAdClick() {
        if (events != null) {
            events.onClick();
        }
    }

    protected void onAdClose() {
        if (events != null) {
            events.onClose();
        }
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

    /** Puts the view over the activity's content, as a full-screen ad shows. */
    public void showOver(Activity activity) {
        activity.addContentView(this, new ViewGroup.LayoutParams(-1, -1));
    }

    /** Puts the view into a container, as a splash or banner shows. */
    public void showIn(ViewGroup container) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        container.addView(this, new ViewGroup.LayoutParams(-1, -1));
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (shown) {
            StandInAds.post(this::onAdClose);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown && !closed) {
            shown = true;
            StandInAds.post(this::onAdShow);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            close();
        }
    }
}
