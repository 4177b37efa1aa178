/*
 * Stand-in for the SY network's ad server (not the real one; the client never names its address).
 * A fetch answers on the main looper from the shared price setting standin.StandInAds: a filled
 * slot gets an ad as JSON (its eCPM and material made from the request), an unfilled one no fill.
 * Win and loss notices the client sends are kept in `notices`; `video(slotId)` makes a slot's
 * native ads videos.
 */
package com.selvavio.sy;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInAds;

public final class SYAdServer {
    /** Notices as sent: "win <slotId> <price>" or "loss <slotId> <price> <reason>". */
    public static final List<String> notices = new CopyOnWriteArrayList<>();
    private static final Set<String> VIDEO = ConcurrentHashMap.newKeySet();

    public interface Answer {
        void onAd(JSONObject ad);

        void onNoFill(int code, String message);
    }

    private SYAdServer() {
    }

    public static void video(String slotId) {
        VIDEO.add(slotId);
    }

    public static void reset() {
        notices.clear();
        VIDEO.clear();
    }

    public static void fetch(String adType, String slotId, Answer answer) {
        StandInAds.post(() -> {
            if (!StandInAds.fills(slotId)) {
                answer.onNoFill(40001, "no fill for " + slotId);
                return;
            }
            try {
                JSONObject ad = new JSONObject()
                        .put("type", adType)
                        .put("ecpm", StandInAds.ecpm(slotId))
                        .put("title", "SY " + adType + " " + slotId)
                        .put("desc", "Stand-in ad of slot " + slotId)
                        .put("image", new JSONObject().put("url", "standin://sy/" + slotId + ".png")
                                .put("width", 640).put("height", 360))
                        .put("app", new JSONObject().put("name", "SY app").put("pkg", "standin.sy." + adType));
                if (VIDEO.contains(slotId)) {
                    ad.put("video", "standin://sy/" + slotId + ".mp4");
                }
                answer.onAd(ad);
            } catch (JSONException e) {
                answer.onNoFill(40002, e.getMessage());
            }
        });
    }

    public static void notice(String notice) {
        notices.add(notice);
    }
}
