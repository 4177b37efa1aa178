/*
 * Stand-in for the Kuaiyou SDK's NativeAd (not the real one): one loaded native ad; render answers
 * on the main looper with a plain view that reports display, click and close as it lives.
 */
package com.kuaiyou.open;

import android.content.Context;
import android.view.View;

import com.kuaiyou.open.interfaces.AdNativeInteractionListener;

import standin.StandInAdView;
import standin.StandInAds;

public class NativeAd {
    private final double price;
    private final StandInAdView view;
    private AdNativeInteractionListener listener;

    NativeAd(Context context, String posId, double price) {
        this.price = price;
        view = new StandInAdView(context, posId).events(() -> {
            if (listener != null) listener.onNativeViewDisplayed(getNativeView());
        }, () -> {
            if (listener != null) listener.onNativeViewClicked(getNativeView());
        }, () -> {
            if (listener != null) listener.onAdClosed(getNativeView());
        });
    }

    public double getPrice() {
        return price;
    }

    public View getNativeView() {
        return view;
    }

    public void setInteractionListener(AdNativeInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        StandInAds.post(() -> {
            if (listener != null) listener.onNativeViewRendered(view);
        });
    }

    public void destroy() {
        view.close();
    }
}
