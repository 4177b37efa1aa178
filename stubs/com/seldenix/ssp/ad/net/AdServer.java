/*
 * Stand-in for the YouT SSP ad server (not the real one; its code names no server). A request
 * answers on the main looper from the shared price setting standin.StandInAds: a filled position
 * gets ads built from the request (position, type, the set eCPM), an unfilled one an error. Log
 * uploads are kept in memory. A position's ads carry an image, or a video after video(posId) or
 * -Dyout.video.<posId>=true, a landing page and a tracking URL per event, all under the base
 * address -Dyout.server; unset, a stand-in HTTP server on 127.0.0.1 answers it (files, tracking
 * hits kept in hits()).
 */
package com.seldenix.ssp.ad.net;

import com.seldenix.ssp.ad.bean.AdData;
import com.seldenix.ssp.ad.bean.Monitor;
import com.seldenix.ssp.ad.bean.Shake;
import com.seldenix.ssp.ad.core.monitor.AdMonitorEnum;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInAds;

public final class AdServer {
    /** Set to make ads shake ads (an {@code AdInteractionType} code). */
    public static int interactionType;
    private static final List<Map<String, Object>> LOGS = Collections.synchronizedList(new ArrayList<>());
    private static final Set<String> VIDEO = ConcurrentHashMap.newKeySet();
    private static final List<String> HITS = new CopyOnWriteArrayList<>();

    private AdServer() {
    }

    public interface Callback {
        void onAds(List<AdData> ads);

        void onError(int code, String message);
    }

    /** This position's ads are video ads. */
    public static void video(String posId) {
        VIDEO.add(posId);
    }

    /** The requests (path and query) the stand-in server answered. */
    public static List<String> hits() {
        return HITS;
    }

    /** The base address (-Dyout.server); when unset, starts the stand-in server and sets it. */
    public static synchronized String base() {
        if (System.getProperty("yout.server") == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", exchange -> {
                    HITS.add(exchange.getRequestURI().toString());
                    byte[] body = exchange.getRequestURI().getPath().startsWith("/track/") ? new byte[0] : new byte[1024];
                    exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
                    exchange.getResponseBody().write(body);
                    exchange.close();
                });
                server.start();
                System.setProperty("yout.server", "http://127.0.0.1:" + server.getAddress().getPort());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return System.getProperty("yout.server");
    }

    public static void request(String posId, int adType, int count, Callback callback) {
        StandInAds.post(() -> {
            if (!StandInAds.fills(posId)) {
                callback.onError(40004, "no fill: " + posId);
                return;
            }
            List<AdData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                AdData ad = new AdData();
                ad.posId = posId;
                ad.adType = adType;
                ad.title = "Ad " + posId;
                ad.desc = "Stand-in ad " + (i + 1) + " of " + posId;
                ad.buttonText = "Open";
                String files = base() + "/" + posId + "/" + (i + 1);
                ad.landingUrl = files + "/landing";
                boolean video = VIDEO.contains(posId) || Boolean.getBoolean("yout.video." + posId);
                if (video) ad.videoUrl = files + "/video.mp4";
                else ad.imageUrl = files + "/image.png";
                ad.ecpm = StandInAds.ecpm(posId);
                ad.interactionType = interactionType;
                ad.shake = new Shake();
                ad.shake.acceleration = 15;
                ad.shake.rotationAngle = 35;
                ad.shake.minRotationAngle = 10;
                ad.shake.operationTime = 0;
                ad.monitor = new Monitor();
                String track = base() + "/track/" + posId + "/";
                String macros = "?aaid=#__LEMON__ALL_AAID__:none#&oaid=#__LEMON__OAID__:0#";
                ad.monitor.showUrls = List.of(track + "show" + macros);
                ad.monitor.clickUrls = List.of(track + "click" + macros);
                ad.monitor.eventUrls = new EnumMap<>(AdMonitorEnum.class);
                for (AdMonitorEnum event : AdMonitorEnum.values()) ad.monitor.eventUrls.put(event, List.of(track + event + macros));
                ads.add(ad);
            }
            callback.onAds(ads);
        });
    }

    public static void log(String reqId, Map<String, Object> record) {
        record.put("reqid", reqId);
        LOGS.add(record);
    }

    public static List<Map<String, Object>> logs() {
        return LOGS;
    }
}
