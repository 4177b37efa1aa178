/*
 * Stand-in for the ZY (Moxiu) ad SDK, not the real one: one loaded ad of any type, at the eCPM
 * standin.StandInAds gives its position. Its plain View reports show on attach and a click on
 * tap; closing it closes the ad (a reward video rewards first, as if played to the end).
 */
package com.zy.advsdk.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import standin.StandInAdView;
import standin.StandInAds;

public class ZYAd {
    public interface LoadListener {
        void onAdLoaded(ZYAd ad);

        void onAdFailed(int code, String msg);
    }

    public interface InteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onReward();
    }

    private final Activity activity;
    private final String posId;
    private final boolean reward;
    private InteractionListener listener;
    private StandInAdView view;

    ZYAd(Activity activity, String posId, boolean reward) {
        this.activity = activity;
        this.posId = posId;
        this.reward = reward;
    }

    public int getEcpm() {
        return (int) StandInAds.ecpm(posId);
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    /** The ad's view, for the host to put in its layout. */
    public View getAdView() {
        if (view == null) {
            view = new StandInAdView(activity, posId, new StandInAdView.Events() {
                @Override
                public void onShow() {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onClick() {
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }

                @Override
                public void onClose() {
                    if (listener != null) {
                        if (reward) {
                            listener.onReward();
                        }
                        listener.onAdClose();
                    }
                }
            });
        }
        return view;
    }

    public void showIn(ViewGroup container) {
        getAdView();
        view.showIn(container);
    }

    public void show(Activity host) {
        getAdView();
        view.showOver(host);
    }

    public void sendWinNotice(long price) {
        Log.i("StandInZY", posId + " win " + price);
    }

    public void sendLossNotice(long winPrice) {
        Log.i("StandInZY", posId + " loss to " + winPrice);
    }

    public void destroy() {
        if (view != null) {
            view.close();
        }
    }
}
