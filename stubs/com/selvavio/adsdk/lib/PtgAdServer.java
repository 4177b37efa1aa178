/*
 * Stand-in for the Ptg network's ad server (not the real one; the client never names its
 * address). A fetch answers on the main looper from the shared price setting standin.StandInAds:
 * a filled slot gets an ad as JSON (its eCPM and a title made from the request), an unfilled one
 * no fill. Win and loss notices the client sends are kept in `notices`; `video(slotId)` makes a
 * slot's self-render ads videos.
 */
package com.selvavio.adsdk.lib;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInAds;

public final class PtgAdServer {
    /** Notices as sent: "win <slotId> <price> <secondPrice>" or "loss <slotId> <winPrice> <code>". */
    public static final List<String> notices = new CopyOnWriteArrayList<>();
    private static final Set<String> VIDEO = ConcurrentHashMap.newKeySet();

    public interface Answer {
        void onAd(JSONObject ad);

        void onNoFill(int code, String message);
    }

    private PtgAdServer() {
    }

    public static void video(String slotId) {
        VIDEO.add(slotId);
    }

    public static void fetch(String adType, String slotId, Answer answer) {
        StandInAds.post(() -> {
            if (!StandInAds.fills(slotId)) {
                answer.onNoFill(20001, "no fill for " + slotId);
                return;
            }
            try {
                answer.onAd(new JSONObject().put("type", adType).put("ecpm", StandInAds.ecpm(slotId))
                        .put("title", "Ptg " + adType + " " + slotId)
                        .put("video", VIDEO.contains(slotId) ? "standin://ptg/" + slotId + ".mp4" : null));
            } catch (JSONException e) {
                answer.onNoFill(20002, e.getMessage());
            }
        });
    }

    public static void notice(String notice) {
        notices.add(notice);
    }
}
