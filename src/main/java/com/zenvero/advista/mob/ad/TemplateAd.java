/*
 * Wraps the controller made at load time; the type constants choose its behaviour: interstitials
 * wait for a close, splashes close after the timer, reward ads earn their reward after it.
 */
package com.zenvero.advista.mob.ad;

import android.app.Activity;

import com.zenvero.advista.mob.ad.listener.AdListener;

/** A loaded AdVista ad; it is shown and closed through its controller. */
public class TemplateAd {
    public static final int TYPE_INTERSTITIAL = 1;
    public static final int TYPE_SPLASH = 2;
    public static final int TYPE_REWARD = 3;

    private final AdControllerProxy adControllerProxy;

    public TemplateAd(Activity activity, int type, int ecpm, AdListener listener) {
        adControllerProxy = new AdControllerProxy(activity, type, ecpm, listener);
    }

    public AdControllerProxy getAdControllerProxy() {
        return adControllerProxy;
    }
}
