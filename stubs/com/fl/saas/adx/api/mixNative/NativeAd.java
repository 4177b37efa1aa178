/*
 * Stand-in for the FunLink SDK's mixed native NativeAd (not the real one): one loaded ad, express
 * (its media view is a plain ad view) or self-render (the app's views). Once prepared, it reports
 * impression when its container is attached, clicks on the click/CTA views or the plain view,
 * and close on the close view or when the plain view leaves the window.
 */
package com.fl.saas.adx.api.mixNative;

import android.util.Log;
import android.content.Context;
import android.view.View;

import standin.StandInAdView;

public class NativeAd {
    private final String key;
    private final int ecpm;
    private final boolean express;
    private final NativeMaterial material;
    private NativeEventListener listener;
    private NativeAdView container;
    private boolean impressed;

    public NativeAd(Context context, String key, int ecpm, boolean express) {
        this.ecpm = ecpm;
        this.express = express;
        this.key = key;
        StandInAdView media = null;
        if (express) {
            media = new StandInAdView(context, key).events(null, this::clicked, this::closed);
        }
        material = new NativeMaterial(key, media);
    }

    public int getEcpm() {
        return ecpm;
    }

    public boolean isNativeExpress() {
        return express;
    }

    public NativeMaterial getAdMaterial() {
        return material;
    }

    public void setNativeEventListener(NativeEventListener listener) {
        this.listener = listener;
    }

    public void renderAdContainer(NativeAdView container, View customView) {
        this.container = container;
    }

    public void prepare(NativePrepareInfo info) {
        if (container == null) {
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!impressed && listener != null) {
                    impressed = true;
                    listener.onAdImpressed(container);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        if (info == null) {
            return;
        }
        for (View v : new View[]{info.clickView, info.ctaView, info.imageView}) {
            if (v != null) {
                v.setOnClickListener(x -> clicked());
            }
        }
        if (info.closeView != null) {
            info.closeView.setOnClickListener(x -> closed());
        }
    }

    /** Bid results would go to the ad server; the stand-in logs them. */
    public void biddingResultUpload(boolean win, int price, int otherPrice) {
        Log.i("StandInFunLink", key + (win ? " win " : " loss ") + price + " " + otherPrice);
    }

    private void clicked() {
        if (listener != null) {
            listener.onAdClicked(container);
        }
    }

    private void closed() {
        if (listener != null) {
            listener.onAdClose(container);
        }
    }
}
