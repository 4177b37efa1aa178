/*
 * Stand-in for the BeiZi ad SDK, not the real one: a splash ad. loadAd answers
 * onAdLoaded on the main looper when standin.StandInAds fills the code id (at its eCPM), else
 * onAdFailedToLoad(204). show puts a plain View into the container: shown on attach, a tap is a
 * click, its close (or cancel) closes it. The stand-in needs no custom skip view.
 */
package beizi;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import standin.StandInAdView;
import standin.StandInAds;

public class SplashAd {
    private final Context context;
    private final String codeId;
    private final BeiZiSplashListener listener;
    private boolean loaded;
    private StandInAdView view;

    public SplashAd(Context context, View skipView, String codeId, BeiZiSplashListener listener, int timeoutMs) {
        this.context = context;
        this.codeId = codeId;
        this.listener = listener;
    }

    public void loadAd(int widthDp, int heightDp) {
        StandInAds.post(() -> {
            loaded = StandInAds.fills(codeId);
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(204);
            }
        });
    }

    public boolean isValid() {
        return loaded && view == null;
    }

    public int getECPM() {
        return loaded ? (int) StandInAds.ecpm(codeId) : -1;
    }

    public void show(ViewGroup container) {
        if (!isValid()) {
            return;
        }
        view = new StandInAdView(context, codeId, new StandInAdView.Events() {
            @Override
            public void onShow() {
                listener.onAdShown();
            }

            @Override
            public void onClick() {
                listener.onAdClicked();
            }

            @Override
            public void onClose() {
                listener.onAdClosed();
            }
        });
        view.showIn(container);
    }

    public void cancel(Context context) {
        loaded = false;
        if (view != null) {
            view.close();
        }
    }

    public void sendWinNotificationWithInfo(Map<String, String> info) {
        Log.i("StandInBeiZi", codeId + " win " + info);
    }

    public void sendLossNotificationWithInfo(Map<String, String> info) {
        Log.i("StandInBeiZi", codeId + " loss " + info);
    }
}
