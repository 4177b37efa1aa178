package com.qy.sdk.loader5;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qy.sdk.core.api.AdDispatchEvent;
import com.qy.sdk.core.api.AdLoader2;
import com.qy.sdk.core.model.AdError2;
import com.qy.sdk.core.model.AdEventListener;
import com.qy.sdk.core.model.AdEventMessage;
import com.qy.sdk.core.model.AdItem;
import com.qy.sdk.core.net.QyAdServer;

import standin.StandInAdView;

/**
 * Loads one AdItem from the qy ad server and shows it in the container: 101 when loaded, 102 with
 * the error when not, then 103 shown, 104 clicked, 105 closed (also by the skip view).
 */
public class SingleAdLoader implements AdLoader2 {
    private final Activity activity;
    private final AdItem item;
    private final ViewGroup container;
    private final View skip;
    private final boolean autoShow;
    private final AdEventListener listener;
    private volatile int ecpm;
    private volatile boolean loaded;
    private boolean shown;
    private boolean destroyed;
    private StandInAdView adView;

    public SingleAdLoader(Activity activity, AdItem item, ViewGroup container, View skip, boolean autoShow, AdEventListener listener) {
        this.activity = activity;
        this.item = item;
        this.container = container;
        this.skip = skip;
        this.autoShow = autoShow;
        this.listener = listener;
    }

    private void send(int type, Object data) {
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
                ecpm = price;
                loaded = true;
                send(101, null);
                if (autoShow) {
                    show();
                }
            }

            @Override
            public void onError(AdError2 error) {
                send(102, error);
            }
        });
    }

    @Override
    public void loadAgain() {
        load();
    }

    @Override
    public boolean isReady() {
        return loaded && !shown && !destroyed;
    }

    @Override
    public void show() {
        if (!isReady() || container == null) {
            return;
        }
        shown = true;
        adView = new StandInAdView(activity, item.codeId, new StandInAdView.Events() {
            @Override
            public void onShow() {
                send(103, null);
            }

            @Override
            public void onClick() {
                send(104, null);
            }

            @Override
            public void onClose() {
                send(105, null);
            }
        });
        adView.showIn(container);
        if (skip != null) {
            skip.setOnClickListener(v -> adView.close());
        }
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.close();
        }
        destroyed = true;
    }

    @Override
    public int getECPM() {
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
