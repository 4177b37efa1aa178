/*
 * Splash ad rendered straight into the app's container at the container's size in dp, with the
 * skip view shown and the close view hidden. It ends in one of three ways: a skip sends onAdSkip
 * and closes; show time reaching DURATION_MS sends onAdTimeOver and closes; a render failure sends
 * onAdTimeOver without closing.
 */
package com.seldenix.ssp.ad.core.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.raldador.templatesdk.re.layout.DpUtils;
import com.seldenix.ssp.ad.api.splash.SASplashAd;
import com.seldenix.ssp.ad.api.splash.SASplashAdInteractionListener;
import com.seldenix.ssp.ad.bean.AdData;

/** The splash ad, shown in the app's container for DURATION_MS with a skip button. */
public class SplashAd extends AbstractBaseAd implements SASplashAd {
    public static final int DURATION_MS = 5000;
    private SASplashAdInteractionListener listener;
    private FrameLayout frame;
    private ViewGroup group;

    public SplashAd(AdData data, Activity activity, boolean mute) {
        super(data, activity, mute);
    }

    @Override
    String templateName() {
        return "splash";
    }

    @Override
    public void setSplashAdInteractionListener(SASplashAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(ViewGroup group) {
        this.group = group;
        // The size comes from the container's current pixel size converted to dp, so the container
        // should already be laid out.
        frame = renderInPlace(activity, group, DpUtils.pxToDp(activity, group.getWidth()), DpUtils.pxToDp(activity, group.getHeight()));
        if (frame == null) return;
        View skip = adViewHolder.getSkipView();
        if (skip != null) skip.setVisibility(View.VISIBLE);
        View closeView = adViewHolder.getCloseView();
        if (closeView != null) closeView.setVisibility(View.GONE);
    }

    @Override
    void onRenderFailure(int code, String msg) {
        if (listener != null) listener.onAdTimeOver();
    }

    @Override
    void onShow() {
        if (listener != null) listener.onAdShow();
    }

    @Override
    void onClick() {
        if (listener != null) listener.onAdClick();
    }

    @Override
    void onSkip() {
        // The closed check stops a skip that arrives after the time-out from also sending
        // onAdSkip.
        if (!closed && listener != null) listener.onAdSkip();
        close();
    }

    @Override
    void onShowTime(int ms) {
        // For example, a show time of 5000 ms meets DURATION_MS and ends the ad; the closed check
        // then stops later ticks from sending onAdTimeOver again.
        if (ms >= DURATION_MS && !closed) {
            if (listener != null) listener.onAdTimeOver();
            close();
        }
    }

    @Override
    void detach() {
        // group is always set whenever frame is, because show() assigns group first.
        if (frame != null) group.removeView(frame);
    }
}
