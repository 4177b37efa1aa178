/*
 * Stand-in for the Kuaiyou SDK's interstitial manager (not the real one): loads from the shared
 * stand-in setting (standin.StandInAds) on the main looper, shows a plain view over the activity
 * and reports display, click and close as that view lives.
 */
package com.kuaiyou.open;

import android.app.Activity;
import android.content.Context;

import com.kuaiyou.open.interfaces.AdViewInstlListener;

import standin.StandInAdView;
import standin.StandInAds;

public class InstlManager {
    private final String posId;
    private final AdViewInstlListener listener;
    private boolean ready;
    private int price;
    private StandInAdView view;

    public InstlManager(Context context, String posId, AdViewInstlListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        StandInAds.post(() -> {
            if (!StandInAds.fills(posId)) {
                listener.onAdFailedReceived("no fill for " + posId);
                return;
            }
            price = (int) Math.round(StandInAds.ecpm(posId));
            ready = true;
            listener.onAdReceived();
            listener.onAdReady();
        });
    }

    public int getPrice() {
        return price;
    }

    public boolean isReady() {
        return ready;
    }

    public void showInstl(Activity activity) {
        if (!ready || activity == null) {
            return;
        }
        ready = false;
        view = new StandInAdView(activity, posId).events(listener::onAdDisplayed, listener::onAdClicked,
                listener::onAdClosed);
        view.showOver(activity);
    }

    public void destroy() {
        ready = false;
        if (view != null) {
            view.close();
            view = null;
        }
    }
}
