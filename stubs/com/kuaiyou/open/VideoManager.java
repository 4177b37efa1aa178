/*
 * Stand-in for the Kuaiyou SDK's reward video manager (not the real one): loads from the shared
 * stand-in setting (standin.StandInAds) on the main looper, shows a plain view over the activity,
 * plays through at once (finished, reward) and reports click and close as that view lives.
 */
package com.kuaiyou.open;

import android.app.Activity;
import android.content.Context;

import com.kuaiyou.open.interfaces.AdViewVideoListener;

import standin.StandInAdView;
import standin.StandInAds;

public class VideoManager {
    private final String posId;
    private final AdViewVideoListener listener;
    private boolean ready;
    private long price;
    private StandInAdView view;

    public VideoManager(Context context, String posId, AdViewVideoListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        StandInAds.post(() -> {
            if (!StandInAds.fills(posId)) {
                listener.onFailedReceivedVideo("no fill for " + posId);
                return;
            }
            price = Math.round(StandInAds.ecpm(posId));
            ready = true;
            listener.onReceivedVideo();
            listener.onVideoReady();
        });
    }

    public long getPrice() {
        return price;
    }

    public boolean isReady() {
        return ready;
    }

    public void playVideo(Activity activity) {
        if (!ready || activity == null) {
            listener.onPlayedError("ad not ready");
            return;
        }
        ready = false;
        view = new StandInAdView(activity, posId).events(() -> {
            listener.onVideoStartPlayed();
            StandInAds.post(() -> {
                listener.onVideoFinished();
                listener.onRewarded(posId);
            });
        }, listener::onVideoClicked, listener::onVideoClosed);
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
