/*
 * Stand-in for the JD ad SDK, not the real one: a splash ad. loadAd answers on the
 * main looper: for a slot id that standin.StandInAds fills, onLoadSuccess (its eCPM is the
 * extra's price) and then onRenderSuccess with a plain View, else the no-fill error 204. The view
 * reports exposure on attach, a click on tap and onClose when closed.
 */
package com.jd.ad.sdk.splash;

import android.content.Context;

import standin.StandInAdView;
import standin.StandInAds;

public class JADSplash {
    private final Context context;
    private final String slotId;
    private JADExtra jadExtra;
    private StandInAdView view;

    /** What the server answered for the ad: its price (eCPM). */
    public static final class JADExtra {
        private final int price;

        JADExtra(int price) {
            this.price = price;
        }

        public int getPrice() {
            return price;
        }
    }

    public JADSplash(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    public void loadAd(JADSplashListener listener) {
        StandInAds.post(() -> {
            if (!StandInAds.fills(slotId)) {
                listener.onLoadFailure(204, "no fill for " + slotId);
                return;
            }
            jadExtra = new JADExtra((int) StandInAds.ecpm(slotId));
            view = new StandInAdView(context, slotId, new StandInAdView.Events() {
                @Override
                public void onShow() {
                    listener.onExposure();
                }

                @Override
                public void onClick() {
                    listener.onClick();
                }

                @Override
                public void onClose() {
                    listener.onClose();
                }
            });
            listener.onLoadSuccess();
            listener.onRenderSuccess(view);
        });
    }

    public JADExtra getJadExtra() {
        return jadExtra;
    }

    public void removeSplashView() {
        if (view != null) {
            view.close();
        }
    }
}
