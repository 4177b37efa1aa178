/*
 * Stand-in for the BeiZi ad SDK, not the real one: a reward video. loadAd answers
 * onAdLoaded on the main looper when standin.StandInAds fills the code id (at its eCPM), else
 * onAdFailedToLoad(204). showAd puts a plain View over the activity: shown on attach, then the
 * (instant) video completes and rewards; a tap is a click, its close (or destroy) closes it.
 */
package beizi;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

import standin.StandInAdView;
import standin.StandInAds;

public class ThirdPartyAd {
    private final String codeId;
    private final RewardVideoListener listener;
    private boolean loaded;
    private StandInAdView view;

    public ThirdPartyAd(Context context, String codeId, RewardVideoListener listener, long timeoutMs, int adType) {
        this.codeId = codeId;
        this.listener = listener;
    }

    public void loadAd() {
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

    public void showAd(Activity activity) {
        if (!isValid()) {
            return;
        }
        view = new StandInAdView(activity, codeId, new StandInAdView.Events() {
            @Override
            public void onShow() {
                listener.onAdShown();
                StandInAds.post(() -> {
                    listener.onVideoComplete();
                    listener.onRewarded();
                });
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
        view.showOver(activity);
    }

    public void destroy() {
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
