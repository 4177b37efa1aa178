/*
 * A full-screen interstitial shown through InterstitialActivity. showInterstitialAd parks this
 * object in a static field and starts the activity; show then renders into the root it is given.
 * Close or Skip, or reaching the auto-close time, reports onAdClosed, clears the static field,
 * destroys the holder and finishes the activity. A render failure also finishes the activity.
 */
package com.raldador.templatesdk.ad.impl;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.raldador.templatesdk.ad.api.InterstitialAd;
import com.raldador.templatesdk.ad.api.NativeAdData;

/** A full-screen interstitial; it closes itself after the auto-close time when one is set. */
public class InterstitialAdImpl extends TemplateAdBase implements InterstitialAd {
    /**
     * Set by show; close dereferences it, so close relies on show having run first.
     */
    public Activity activity;
    private InterstitialAdInteractionListener listener;
    /**
     * Zero or less turns auto-close off.
     */
    private int autoCloseSeconds;
    private boolean shown;

    InterstitialAdImpl(NativeAdData data, Template template) {
        super(data, "interstitial_" + template.name());
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void showInterstitialAd(Activity activity, InterstitialAdInteractionListener listener) {
        this.listener = listener;
        // Static hand-off to the activity started next; close sets it back to null.
        InterstitialActivity.interstitialShower = this;
        activity.startActivity(new Intent(activity, InterstitialActivity.class));
    }

    @Override
    public void setAutoCloseTime(int second) {
        autoCloseSeconds = second;
    }

    public void show(ViewGroup root, Activity activity) {
        this.activity = activity;
        if (render(root, activity, true) && listener != null) listener.onRenderSuccess();
    }

    /**
     * byUser is true for Close and Skip, and false for the auto-close from onShowTime.
     */
    private void close(boolean byUser) {
        if (listener != null) listener.onAdClosed(byUser);
        InterstitialActivity.interstitialShower = null;
        destroy();
        activity.finish();
    }

    @Override
    void onRenderFailure(int code, String message) {
        if (listener != null) listener.onRenderFailure(code, message);
        if (activity != null) activity.finish();
    }

    @Override
    void onInteraction(AdUserInteraction interaction) {
        if (interaction == AdUserInteraction.Close || interaction == AdUserInteraction.Skip) {
            close(true);
        } else if (interaction != AdUserInteraction.Mute && listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    void onShowStatus(boolean nowShown) {
        if (nowShown && !shown && listener != null) {
            shown = true;
            listener.onAdDidShow();
        }
    }

    @Override
    void onShowTime(int ms) {
        if (listener != null) listener.onAdShowTimeDidChange(ms);
        // Compares in milliseconds: with setAutoCloseTime(5), close(false) runs at the first
        // report with ms >= 5000.
        if (autoCloseSeconds > 0 && ms >= autoCloseSeconds * 1000) close(false);
    }
}
