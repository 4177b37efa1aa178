/*
 * Stand-in for the ValnoLix (JuT) ad server, not the real one: a small HTTP server on 127.0.0.1
 * (the JDK's com.sun.net.httpserver) that the SDK reaches through its server-address setting
 * (AdSettings.setServerUrl or -Dvalnolix.server). It answers
 *   /ad?slotId=&adType=&width=&height=&appId=...  an ad made from the request, priced and filled
 *                                                 by standin.StandInAds (code 204 for no fill);
 *                                                 a video ad or a deep-link ad where video(slotId)
 *                                                 or deepLink(slotId) says so;
 *   /img/<name>.png|.gif?w=&h=                    an image drawn in a colour taken from the name;
 *   /win, /loss, /landing                         200, each request kept in notices().
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public final class ValnoLixAdServer {
    private final HttpServer server;
    private final List<String> notices = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger imageRequests = new AtomicInteger();
    private final AtomicInteger adCount = new AtomicInteger();
    private final Set<String> video = ConcurrentHashMap.newKeySet();
    private final Set<String> deepLink = ConcurrentHashMap.newKeySet();

    private ValnoLixAdServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on a free port of 127.0.0.1. */
    public static ValnoLixAdServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ValnoLixAdServer stand = new ValnoLixAdServer(http);
        http.createContext("/ad", stand::ad);
        http.createContext("/img/", stand::image);
        http.createContext("/", ex -> {
            stand.notices.add(ex.getRequestURI().toString());
            send(ex, 200, "text/html", "<html><body>ValnoLix landing</body></html>".getBytes(StandardCharsets.UTF_8));
        });
        http.start();
        return stand;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Ads of this slot carry a video (/video/<slotId>.mp4). */
    public void video(String slotId) {
        video.add(slotId);
    }

    /** Ads of this slot land on a deep link (valnolix-standin://ad?id=...) instead of a web page. */
    public void deepLink(String slotId) {
        deepLink.add(slotId);
    }

    /** The win, loss and landing requests received, path and query. */
    public List<String> notices() {
        return new ArrayList<>(notices);
    }

    public int imageRequests() {
        return imageRequests.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void ad(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String slotId = q.getOrDefault("slotId", "");
        JSONObject answer = new JSONObject();
        try {
            if (!StandInAds.fills(slotId)) {
                answer.put("code", 204).put("msg", "no fill for " + slotId);
            } else {
                String id = slotId + "-" + adCount.incrementAndGet();
                int adType = parse(q.get("adType"), 5);
                int w = Math.max(16, parse(q.get("width"), 720) / 10);
                int h = Math.max(16, parse(q.get("height"), 1280) / 10);
                JSONObject data = new JSONObject()
                        .put("id", id)
                        .put("creativeId", "c" + Math.abs(slotId.hashCode() % 10000))
                        .put("title", "ValnoLix " + (adType == 18 ? "reward" : adType == 5 ? "splash" : "feed")
                                + " ad " + slotId + " for " + q.getOrDefault("appId", ""))
                        .put("imageUrl", baseUrl() + "/img/" + slotId + ".png?w=" + w + "&h=" + h)
                        .put("landingUrl", deepLink.contains(slotId) ? "valnolix-standin://ad?id=" + id
                                : baseUrl() + "/landing?id=" + id)
                        .put("videoUrl", video.contains(slotId) ? baseUrl() + "/video/" + slotId + ".mp4" : "")
                        .put("ecpm", StandInAds.ecpm(slotId))
                        .put("duration", adType == 18 ? 15 : 5)
                        .put("winUrl", baseUrl() + "/win?id=" + id + "&price=${AUCTION_PRICE}")
                        .put("lossUrl", baseUrl() + "/loss?id=" + id + "&price=${AUCTION_PRICE}&reason=${AUCTION_LOSS}");
                answer.put("code", 0).put("data", data);
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        send(ex, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange ex) throws IOException {
        imageRequests.incrementAndGet();
        Map<String, String> q = query(ex);
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        String format = name.endsWith(".gif") ? "gif" : "png";
        BufferedImage img = new BufferedImage(parse(q.get("w"), 32), parse(q.get("h"), 32), BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        send(ex, 200, "image/" + format, out.toByteArray());
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
