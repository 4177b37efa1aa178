/*
 * Stand-in for the Stars ADX server (not the real one; the code names only a placeholder
 * address). A JDK HTTP server on this machine:
 *  - POST /bid?mid=.. with the SDK's bid body: an ad built from the request (slot id, ad type,
 *    request uuid), priced by standin.StandInAds with the slot id as code id, or code 20001
 *    "no fill"; its notice and tracking URLs point back at this server;
 *  - GET /track/<event>?.., /win?.., /loss?.. (the reports) answer 204 and are recorded;
 *  - GET /img/.., /video/.., /apk/.. serve small bodies (an image, a video stand-in, an "APK");
 *  - POST /feedback and /stat are recorded.
 * Point the SDK at it with the system property selvavio.stars.adxUrl (CoreConstant) = url().
 */
package com.selvavio.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import standin.StandInAds;

public final class StarsAdxServer {
    /** Size of the served "APK". */
    public static final int APK_BYTES = 64 * 1024;
    private final HttpServer server;
    /** Each request received after the bids: method, path and query, e.g. "GET /win?price=350". */
    public final List<String> hits = new CopyOnWriteArrayList<>();
    /** Each bid request's body. */
    public final List<JSONObject> bids = new CopyOnWriteArrayList<>();
    private final Map<Long, JSONObject> creatives = new ConcurrentHashMap<>();

    private StarsAdxServer(HttpServer server) {
        this.server = server;
    }

    /** Port 0 takes a free one. */
    public static StarsAdxServer start(int port) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StarsAdxServer adx = new StarsAdxServer(http);
        http.createContext("/", adx::handle);
        http.start();
        return adx;
    }

    /** The bid address (the SDK's ADX URL setting). */
    public String url() {
        return base() + "/bid";
    }

    public String base() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    /**
     * The creative fields an ad of this slot carries besides the built ones, e.g.
     * {"clickType":2,"videoUrl":"..."}; the interaction and material are the advertiser's choice.
     */
    public void creative(long slotId, JSONObject fields) {
        creatives.put(slotId, fields);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.equals("/bid")) {
                JSONObject request = new JSONObject(new String(body, StandardCharsets.UTF_8));
                bids.add(request);
                send(exchange, 200, bid(request).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            hits.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
            if (path.startsWith("/img/")) {
                BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                send(exchange, 200, png.toByteArray());
            } else if (path.startsWith("/video/") || path.startsWith("/apk/")) {
                send(exchange, 200, new byte[path.startsWith("/apk/") ? APK_BYTES : 1024]);
            } else if (path.equals("/feedback") || path.equals("/stat")) {
                send(exchange, 200, "{\"code\":0}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 204, null);
            }
        } catch (Exception e) {
            try {
                send(exchange, 500, null);
            } catch (Exception ignored) {
                // the client went away
            }
        }
    }

    private JSONObject bid(JSONObject request) throws Exception {
        long slotId = request.optLong("slotId");
        String codeId = String.valueOf(slotId);
        if (!StandInAds.fills(codeId)) {
            return new JSONObject().put("code", 20001).put("msg", "no fill");
        }
        String aid = "ad-" + slotId + "-" + bids.size();
        String base = base();
        String track = base + "/track/%s?aid=" + aid;
        JSONObject tracking = new JSONObject();
        for (String event : new String[]{"show", "click", "start", "firstQuartile", "midPoint", "thirdQuartile", "complete",
                "deeplinkStart", "deeplinkEnd", "deeplinkSuccess", "deeplinkFail", "install", "installed"}) {
            tracking.put(event + "Urls", new JSONArray().put(String.format(track, event)));
        }
        JSONObject ad = new JSONObject().put("aid", aid).put("price", (int) StandInAds.ecpm(codeId))
                .put("title", "Stand-in ad " + request.optString("adType") + " " + slotId)
                .put("desc", "for request " + request.optString("uuid"))
                .put("imageUrl", base + "/img/" + aid + ".png")
                .put("landingUrl", base + "/page/" + aid)
                .put("downloadUrl", base + "/apk/" + aid + ".apk")
                .put("adInfo", new JSONObject().put("winlossUrl", base + "/win?aid=" + aid + "&price=${AUCTION_PRICE}")
                        .put("noticeUrlLoss", base + "/loss?aid=" + aid + "&code=${AUCTION_LOSS}&price=${AUCTION_PRICE}"))
                .put("tracking", tracking)
                .put("appInfo", new JSONObject().put("appName", "Stand-in app " + slotId)
                        .put("privacyUrl", base + "/privacy/" + aid).put("permissionUrl", base + "/permission/" + aid));
        JSONObject fields = creatives.get(slotId);
        if (fields != null) {
            for (String key : fields.keySet()) {
                ad.put(key, fields.get(key));
            }
        }
        return new JSONObject().put("code", 0).put("msg", "ok").put("ads", new JSONArray().put(ad));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", status == 200 && body != null && body.length > 0 && body[0] == '{' ? "application/json" : "application/octet-stream");
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
