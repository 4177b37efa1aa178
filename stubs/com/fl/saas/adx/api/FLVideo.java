/*
 * Stand-in for the FunLink SDK's FLVideo reward video (not the real one): loads from the shared
 * stand-in setting (standin.StandInAds) on the main looper, shows a plain view over the activity,
 * plays through at once (complete, reward check, reward) and reports click and close as that
 * view lives.
 */
package com.fl.saas.adx.api;

import android.util.Log;
import android.app.Activity;

import com.fl.saas.adx.base.exception.FLError;
import com.fl.saas.adx.base.interfaces.AdViewVideoCheckListener;
import com.fl.saas.adx.base.interfaces.AdViewVideoListener;

import standin.StandInAdView;
import standin.StandInAds;

public class FLVideo {
    private final Builder b;
    private boolean ready;
    private int ecpm;
    private StandInAdView view;

    private FLVideo(Builder b) {
        this.b = b;
    }

    public void requestRewardVideo() {
        StandInAds.post(() -> {
            if (!StandInAds.fills(b.key)) {
                b.listener.onAdFailed(FLError.noFill(b.key));
                return;
            }
            ecpm = (int) Math.round(StandInAds.ecpm(b.key));
            ready = true;
            b.listener.onVideoPrepared();
        });
    }

    public void show(Activity activity) {
        if (!ready || activity == null) {
            b.listener.onAdFailed(new FLError(400, "ad not ready"));
            return;
        }
        ready = false;
        view = new StandInAdView(activity, b.key).events(() -> {
            b.listener.onAdShow();
            StandInAds.post(() -> {
                b.listener.onVideoCompleted();
                if (b.checkListener != null) {
                    b.checkListener.onVideoCheckReward(b.customData);
                }
                b.listener.onVideoReward();
            });
        }, () -> b.listener.onAdClick(b.key), b.listener::onAdClose);
        view.showOver(activity);
    }

    public boolean isReady() {
        return ready;
    }

    public int getEcpm() {
        return ecpm;
    }

    /** Bid results would go to the ad server; the stand-in logs them. */
    public void biddingResultUpload(boolean win, int price, int otherPrice) {
        Log.i("StandInFunLink", b.key + (win ? " win " : " loss ") + price + " " + otherPrice);
    }

    public void destroy() {
        ready = false;
        if (view != null) {
            view.close();
            view = null;
        }
    }

    public static class Builder {
        private String key;
        private String userId;
        private String customData;
        private AdViewVideoCheckListener checkListener;
        private AdViewVideoListener listener;

        public Builder(Activity activity) {
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public Builder setAdViewVideoCheckListener(AdViewVideoCheckListener checkListener) {
            this.checkListener = checkListener;
            return this;
        }

        public Builder setVideoListener(AdViewVideoListener listener) {
            this.listener = listener;
            return this;
        }

        public FLVideo build() {
            return new FLVideo(this);
        }
    }
}
