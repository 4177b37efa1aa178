/*
 * Stand-in for the TapTap ad server (not the real one). A local HTTP server (JDK httpserver on
 * 127.0.0.1) that the TapTap SDK reaches through its base-address setting (tapsdk.base.url).
 * POST /v1/ad: decrypts the body with the SDK's request key, then answers one ad made from the
 * request (space id, ad type, user) priced by StandInAds (code id = the space id), or an error
 * when StandInAds says no fill; shape() sets a space's render style and interaction type (by
 * default style 0, a download ad). POST /v1/event: keeps the decrypted event for inspection.
 * GET /apk/<name>: a small file to download; GET /img/<name>: a 1x1 PNG; GET /track/...: kept.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tapsdk.tapad.AesEncryptor;
import com.tapsdk.tapad.TapAdManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class TapAdServer {
    private static final Gson GSON = new Gson();
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    public static final int APK_SIZE = 64 * 1024;

    private final HttpServer server;
    /** Each decrypted event body and each tracking path received, in order. */
    public final List<Map<String, Object>> events = Collections.synchronizedList(new ArrayList<>());
    public final List<String> userAgents = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, int[]> shapes = new ConcurrentHashMap<>();

    public TapAdServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts on a free port and points the SDK at it. */
    public static TapAdServer start() throws IOException {
        TapAdServer s = new TapAdServer(0);
        s.server.start();
        System.setProperty("tapsdk.base.url", s.baseUrl());
        return s;
    }

    /**
     * Ads of this space id get this render style (1 = landscape splash) and interaction type
     * (1 = download ad; any other, e.g. 2 deep link or 3 h5 page, is no download ad: its view
     * interaction type, with the landing URL).
     */
    public void shape(String spaceId, int styleType, int interactionType) {
        shapes.put(spaceId, new int[]{styleType, interactionType});
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public List<Map<String, Object>> events(String name) {
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (events) {
            for (Map<String, Object> e : events) {
                if (name.equals(e.get("event"))) {
                    found.add(e);
                }
            }
        }
        return found;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        userAgents.add(String.valueOf(ex.getRequestHeaders().getFirst("User-Agent")));
        try {
            if (path.equals("/v1/ad")) {
                send(ex, 200, GSON.toJson(answer(readJson(ex))).getBytes(StandardCharsets.UTF_8), "application/json");
            } else if (path.equals("/v1/event")) {
                events.add(readJson(ex));
                send(ex, 200, "{}".getBytes(StandardCharsets.UTF_8), "application/json");
            } else if (path.startsWith("/apk/")) {
                send(ex, 200, new byte[APK_SIZE], "application/vnd.android.package-archive");
            } else if (path.startsWith("/img/")) {
                send(ex, 200, PNG, "image/png");
            } else if (path.startsWith("/track/")) {
                Map<String, Object> e = new HashMap<>();
                e.put("event", "track");
                e.put("path", path);
                events.add(e);
                send(ex, 200, new byte[0], "text/plain");
            } else {
                send(ex, 404, new byte[0], "text/plain");
            }
        } catch (Exception e) {
            send(ex, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private Map<String, Object> readJson(HttpExchange ex) throws Exception {
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        byte[] plain = new AesEncryptor(TapAdManager.aesKey()).decrypt(body);
        return GSON.fromJson(new String(plain, StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() { }.getType());
    }

    private Map<String, Object> answer(Map<String, Object> request) {
        String spaceId = String.valueOf(((Number) request.get("space_id")).longValue());
        String adType = String.valueOf(request.get("ad_type"));
        Map<String, Object> resp = new HashMap<>();
        if (!StandInAds.fills(spaceId)) {
            resp.put("code", 20001);
            resp.put("msg", "no fill for space " + spaceId);
            return resp;
        }
        String trackId = UUID.randomUUID().toString();
        String base = baseUrl();
        Map<String, Object> ad = new HashMap<>();
        ad.put("trackId", trackId);
        ad.put("bidPrice", (long) StandInAds.ecpm(spaceId));
        ad.put("expireTime", System.currentTimeMillis() / 1000 + 1800);
        ad.put("title", "TapTap " + adType + " " + spaceId);
        ad.put("imageUrl", base + "/img/" + trackId + ".png");
        ad.put("tags", Arrays.asList("stand-in", adType));
        Map<String, Object> app = new HashMap<>();
        app.put("packageName", "com.example.standin" + spaceId);
        app.put("appName", "Stand-in app " + spaceId);
        app.put("iconUrl", base + "/img/icon.png");
        app.put("appSize", APK_SIZE);
        app.put("apkUrls", Collections.singletonList(Collections.singletonMap("url", base + "/apk/" + trackId + ".apk")));
        ad.put("appInfo", app);
        int[] shape = shapes.getOrDefault(spaceId, new int[]{0, 1});
        if (shape[1] == 1) {
            ad.put("btnInteractionInfo", Collections.singletonMap("interactionType", 1));
        }
        Map<String, Object> view = new HashMap<>();
        view.put("interactionType", shape[1] == 1 ? 3 : shape[1]);
        view.put("url", base + "/landing/" + trackId);
        ad.put("viewInteractionInfo", view);
        Map<String, Object> back = new HashMap<>();
        back.put("requestId", UUID.randomUUID().toString());
        back.put("payload", "space=" + spaceId + ";user=" + request.get("user_id"));
        ad.put("trackBackData", back);
        ad.put("renderStyles", Collections.singletonMap("styleType", shape[0]));
        ad.put("tapADTrackerObject", Collections.singletonMap("exposureTrackerObject",
                Collections.singletonMap("urls", Collections.singletonList(base + "/track/exposure/" + trackId))));
        Map<String, Object> extra = new HashMap<>();
        extra.put("space_id", spaceId);
        ad.put("mediaExtraInfoMap", extra);
        resp.put("code", 0);
        resp.put("ads", Collections.singletonList(Collections.singletonMap("adInfo", ad)));
        return resp;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
