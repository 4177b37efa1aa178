/*
 * load asks QyAdServer for the item's code id; a returned price marks the loader as loaded, and
 * when autoShow is set, show follows at once. show builds the view, adds it to the container so it
 * fills it, and wires the close label and the skip view to close. isReady gates show, and
 * loadAgain after a close clears the state so another ad can load and show. Every event goes
 * through send, which drops it once destroyed is set.
 */
package com.qy.sdk.loader5;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qy.sdk.core.api.AdDispatchEvent;
import com.qy.sdk.core.api.AdLoader2;
import com.qy.sdk.core.model.AdError2;
import com.qy.sdk.core.model.AdEventListener;
import com.qy.sdk.core.model.AdEventMessage;
import com.qy.sdk.core.model.AdItem;
import com.qy.sdk.core.net.QyAdServer;

/**
 * Loads one AdItem from the qy ad server and shows it in the container: 101 when loaded, 102 with
 * the error when not, then 103 shown, 104 clicked, 105 closed (by its close label or the skip view;
 * destroy removes it without events). Its view is the ad's title on a plain ground with a close label.
 */
public class SingleAdLoader implements AdLoader2 {
    private final Activity activity;
    private final AdItem item;
    private final ViewGroup container;
    private final View skip;
    private final boolean autoShow;
    private final AdEventListener listener;
    /**
     * Volatile, like loaded, so a value set by the server callback is seen by any thread that
     * reads it.
     */
    private volatile int ecpm;
    private volatile boolean loaded;
    /**
     * shown, closed and adView are changed only by show, close, destroy and loadAgain, with no
     * locking.
     */
    private boolean shown;
    private boolean destroyed;
    private FrameLayout adView;
    private boolean closed;

    public SingleAdLoader(Activity activity, AdItem item, ViewGroup container, View skip, boolean autoShow, AdEventListener listener) {
        this.activity = activity;
        this.item = item;
        this.container = container;
        this.skip = skip;
        this.autoShow = autoShow;
        this.listener = listener;
    }

    private void send(int type, Object data) {
        // With no listener, or once destroyed is set, the event is dropped silently.
        if (listener != null && !destroyed) {
            listener.dispatchEvent(new AdEventMessage.Builder(type).with(data).build());
        }
    }

    @Override
    public void prepare() {
    }

    @Override
    public void load() {
        QyAdServer.fetch(item.codeId, new QyAdServer.Callback() {
            @Override
            public void onAd(int price) {
                // The price is stored before the 101 event, so a listener that reads getECPM at
                // that point sees it.
                ecpm = price;
                loaded = true;
                send(101, null);
                // show then runs on whichever thread the server calls back on.
                if (autoShow) {
                    show();
                }
            }

            @Override
            public void onError(AdError2 error) {
                // No retry here; the error object becomes the 102 event's data and can be read
                // through getError.
                send(102, error);
            }
        });
    }

    @Override
    public void loadAgain() {
        // Only a closed ad is cleared. A loaded ad that was never shown keeps its state, so load
        // just fetches again and overwrites the price.
        if (closed) {
            loaded = false;
            shown = false;
            closed = false;
            adView = null;
        }
        load();
    }

    @Override
    public boolean isReady() {
        // False after show until loadAgain follows a close, and false for good after destroy.
        return loaded && !shown && !destroyed;
    }

    @Override
    public void show() {
        if (!isReady() || container == null) {
            return;
        }
        // Set before the view is built, so a second call to show returns early.
        shown = true;
        adView = new FrameLayout(activity);
        adView.setBackgroundColor(Color.rgb(0xF3, 0xE5, 0xF5));
        TextView title = new TextView(activity);
        title.setText("qy ad " + item.codeId);
        // -2 is WRAP_CONTENT here, and -1 below is MATCH_PARENT.
        adView.addView(title, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText("Close");
        close.setOnClickListener(v -> close());
        adView.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        // Any tap on the ad outside the close label counts as a click (104).
        adView.setOnClickListener(v -> send(104, null));
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removed on the first attach, so 103 is sent only once per view even if the view
                // is detached and attached again.
                v.removeOnAttachStateChangeListener(this);
                send(103, null);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        container.addView(adView, new ViewGroup.LayoutParams(-1, -1));
        if (skip != null) {
            // The skip view's listener replaces any listener the app set on it.
            skip.setOnClickListener(v -> close());
        }
    }

    private void close() {
        // Because of closed, a second close from the label, the skip view or destroy does nothing.
        if (adView != null && !closed) {
            closed = true;
            container.removeView(adView);
            send(105, null);
        }
    }

    @Override
    public void destroy() {
        // Set before close, so the view is still removed but send drops the 105 event.
        destroyed = true;
        close();
    }

    @Override
    public int getECPM() {
        // 0 until a load succeeds.
        return ecpm;
    }

    @Override
    public void setBidECPM(int ecpm) {
    }

    @Override
    public void onStatus(int status, int value) {
    }

    @Override
    public void onReport(int type, int value, String message) {
    }

    @Override
    public void setDownloadConfirmListener(AdEventListener listener) {
        // The qy stand-in ads download no apps, so there is nothing to confirm.
    }

    @Override
    public void dispatchAdEvent(AdDispatchEvent event) {
    }
}
