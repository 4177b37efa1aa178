/*
 * Stand-in for the FunLink SDK's FLSpread splash (not the real one): loads from the shared
 * stand-in setting (standin.StandInAds) on the main looper and hands back a splash ad that shows
 * a plain view in a container, reporting show, click and close as that view lives.
 */
package com.fl.saas.adx.api;

import android.util.Log;
import android.app.Activity;
import android.view.ViewGroup;

import com.fl.saas.adx.base.exception.FLError;
import com.fl.saas.adx.base.interfaces.AdViewSpreadListener;
import com.fl.saas.adx.base.interfaces.SpreadLoadListener;

import standin.StandInAdView;
import standin.StandInAds;

public class FLSpread {
    private final Builder b;
    private StandInAdView view;

    private FLSpread(Builder b) {
        this.b = b;
    }

    public void requestSpread() {
        StandInAds.post(() -> {
            if (StandInAds.fills(b.key)) {
                b.loadListener.onSpreadAdLoad(new Ad((int) Math.round(StandInAds.ecpm(b.key))));
            } else {
                b.loadListener.onAdFailed(FLError.noFill(b.key));
            }
        });
    }

    /** Bid results would go to the ad server; the stand-in logs them. */
    public void biddingResultUpload(boolean win, int price, int otherPrice) {
        Log.i("StandInFunLink", b.key + (win ? " win " : " loss ") + price + " " + otherPrice);
    }

    public void destroy() {
        if (view != null) {
            view.close();
            view = null;
        }
    }

    private final class Ad implements SpreadLoadListener.SpreadAd {
        private final int ecpm;
        private boolean ready = true;

        Ad(int ecpm) {
            this.ecpm = ecpm;
        }

        @Override
        public boolean isAdReady() {
            return ready;
        }

        @Override
        public int getEcpm() {
            return ecpm;
        }

        @Override
        public void show(ViewGroup container) {
            AdViewSpreadListener l = b.listener;
            if (!ready) {
                if (l != null) l.onAdFailed(new FLError(400, "ad not ready"));
                return;
            }
            ready = false;
            view = new StandInAdView(container.getContext(), b.key).events(() -> {
                if (l != null) l.onAdExposure();
            }, () -> {
                if (l != null) l.onAdClick(b.key);
            }, () -> {
                if (l != null) l.onAdClose();
            });
            view.showIn(container);
        }
    }

    public static class Builder {
        private String key;
        private SpreadLoadListener loadListener;
        private AdViewSpreadListener listener;

        public Builder(Activity activity) {
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setSpreadLoadListener(SpreadLoadListener loadListener) {
            this.loadListener = loadListener;
            return this;
        }

        public Builder setSpreadListener(AdViewSpreadListener listener) {
            this.listener = listener;
            return this;
        }

        public FLSpread build() {
            return new FLSpread(this);
        }
    }
}
