/*
 * An in-feed template ad. showAd renders it into the caller's container and reports
 * onRenderSuccess. Clicks become onAdClicked, and Close reports onAdClosed, removes the root view
 * from the container and destroys the holder. onAdDidShow fires once, on the first shown event.
 */
package com.raldador.templatesdk.ad.impl;

import android.app.Activity;
import android.view.ViewGroup;

import com.raldador.templatesdk.ad.api.ExpressViewAd;
import com.raldador.templatesdk.ad.api.NativeAdData;

/** An ad view inside the app's page (feed). */
public class ExpressViewAdImpl extends TemplateAdBase implements ExpressViewAd {
    private AdInteractionListener listener;
    private ViewGroup container;
    /**
     * Makes onAdDidShow fire only for the first shown=true event.
     */
    private boolean shown;

    ExpressViewAdImpl(NativeAdData data) {
        super(data, "express");
    }

    @Override
    public void showAd(ViewGroup container, Activity activity, AdInteractionListener listener) {
        this.listener = listener;
        this.container = container;
        if (render(container, activity, false)) listener.onRenderSuccess();
    }

    @Override
    public void setAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    void onRenderFailure(int code, String message) {
        if (listener != null) listener.onRenderFailure(code, message);
    }

    @Override
    void onInteraction(AdUserInteraction interaction) {
        if (interaction == AdUserInteraction.Close) {
            listener.onAdClosed();
            container.removeView(holder.getRootView());
            destroy();
        } else if (interaction != AdUserInteraction.Mute) {
            listener.onAdClicked();
        }
    }

    @Override
    void onShowStatus(boolean nowShown) {
        if (nowShown && !shown) {
            shown = true;
            listener.onAdDidShow();
        }
    }
}
