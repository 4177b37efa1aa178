/*
 * Stand-in for the HX ad server, not the real one. A fetch answers on the main looper from the
 * shared setting standin.StandInAds: an ad for the slot at its eCPM (with a 15 s video that the
 * video ads play), or the no-fill error. Win/loss notices are kept as the server would log them.
 */
package com.welbetia.sdk.core.net;

import com.welbetia.sdk.core.ad.AdData;
import com.welbetia.sdk.core.ad.AdErrorInfo;
import com.welbetia.sdk.player.VideoInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInAds;

public final class AdServer {
    private static final List<String> NOTICES = new CopyOnWriteArrayList<>();

    public interface Callback {
        void onAd(AdData data);

        void onError(int code, String msg);
    }

    private AdServer() {
    }

    public static void fetch(String slotId, Callback callback) {
        StandInAds.post(() -> {
            if (!StandInAds.fills(slotId)) {
                callback.onError(AdErrorInfo.ERROR_NO_AD.getCode(), AdErrorInfo.ERROR_NO_AD.getMsg());
                return;
            }
            VideoInfo video = new VideoInfo();
            video.setVideoUrl("standin-hx-video/" + slotId + ".mp4");
            video.setDuration(15000);
            video.setWidth(720);
            video.setHeight(1280);
            callback.onAd(new AdData(slotId, StandInAds.ecpm(slotId), video));
        });
    }

    /** A bidding notice: "win" or "loss", the other price and the loss code. */
    public static void notice(String slotId, String result, double price, int code) {
        NOTICES.add(slotId + " " + result + " " + price + " " + code);
    }

    /** The notices received, oldest first. */
    public static List<String> notices() {
        return NOTICES;
    }
}
