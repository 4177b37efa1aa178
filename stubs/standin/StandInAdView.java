/*
 * Stand-in helper (not part of any real SDK): the plain View that the outside ad-network
 * stand-ins in stubs/ render for an ad. It tells its own lifecycle as an ad view does: shown
 * when first attached to a window, clicked when tapped, closed when its "Close" label is tapped,
 * when the SDK stand-in closes it, or when it leaves the window of a finishing activity.
 * Each event is posted to the main looper, so listeners set after a show call still hear it.
 * An SDK's own ad view class may extend it (events null) and override onAdShow/onAdClick/onAdClose.
 */
package standin;

import android.app.Activity;
import android.content.Context;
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

    private final Events events;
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

    protected void onAdShow() {
        events.onShow();
    }

    protected void onAdClick() {
        events.onClick();
    }

    protected void onAdClose() {
        events.onClose();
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
