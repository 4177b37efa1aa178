/*
 * Stand-in for the mediation's config server (not the real one): a small HTTP server on this
 * machine (the JDK's com.sun.net.httpserver) answering the five endpoints the SDK calls, from the
 * data file stubs/standin/server/tosin-server.json (apps with their networks, positions with their
 * floor positions). Request bodies arrive AES-encrypted and the init and position payloads leave
 * AES-encrypted, with the client's own settings (AesCbcEncryptor: tosin.aes.key/iv/charset). It
 * records every body it receives (decrypted) and checks the reward callbacks' signatures.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tosin.sdk.utils.AesCbcEncryptor;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TosinStandInServer {
    public static final String DEVICE = "/api/behaviorData/v1/addInitDeviceData";
    public static final String INIT = "/api/v1/position/config/init";
    public static final String POSITION = "/api/v1/position/config/get";
    public static final String REWARD = "/api/v1/position/config/rewardCallback";
    public static final String REQUEST = "/api/behaviorData/v1/addRequestAdData";

    private final JsonObject data;
    private final Map<String, List<JsonObject>> received = new ConcurrentHashMap<>();
    private HttpServer server;

    public TosinStandInServer(File dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The data file: -Dtosin.server.data, else stubs/standin/server/tosin-server.json from here or the parent. */
    public static File defaultDataFile() {
        String set = System.getProperty("tosin.server.data");
        if (set != null) {
            return new File(set);
        }
        File here = new File("stubs/standin/server/tosin-server.json");
        return here.exists() ? here : new File("../stubs/standin/server/tosin-server.json");
    }

    /** Starts on 127.0.0.1 at this port (0: any free one); returns the base address. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return baseUrl();
    }

    public synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized int port() {
        return server.getAddress().getPort();
    }

    /** Stops answering: the SDK then finds the server unreachable. */
    public synchronized void stop() {
        server.stop(0);
    }

    /** The decrypted bodies received at this path, oldest first. */
    public List<JsonObject> received(String path) {
        return received.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>());
    }

    public void clear() {
        received.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject answer = new JsonObject();
        try {
            String cipher = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = JsonParser.parseString(AesCbcEncryptor.getInstance().decrypt(cipher)).getAsJsonObject();
            received(path).add(body);
            switch (path) {
                case INIT:
                    found(answer, find("apps", "appId", body.get("appId")), "app");
                    break;
                case POSITION:
                    found(answer, find("positions", "positionId", body.get("positionId")), "position");
                    break;
                case REWARD:
                    boolean signed = rewardSignOk(body);
                    answer.addProperty("success", signed);
                    answer.addProperty("message", signed ? "ok" : "bad sign");
                    break;
                case DEVICE:
                case REQUEST:
                    answer.addProperty("code", 200);
                    answer.addProperty("msg", "ok");
                    answer.addProperty("message", "ok");
                    break;
                default:
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
            }
        } catch (RuntimeException e) {
            answer.addProperty("code", 400);
            answer.addProperty("msg", "bad request: " + e.getMessage());
            answer.addProperty("message", "bad request: " + e.getMessage());
        }
        byte[] out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void found(JsonObject answer, JsonObject item, String what) {
        if (item == null) {
            answer.addProperty("code", 404);
            answer.addProperty("msg", "unknown " + what);
            answer.addProperty("message", "unknown " + what);
        } else {
            answer.addProperty("code", 200);
            answer.addProperty("data", AesCbcEncryptor.getInstance().encrypt(new Gson().toJson(item)));
        }
    }

    private JsonObject find(String list, String key, JsonElement value) {
        JsonArray items = data.getAsJsonArray(list);
        for (JsonElement item : items) {
            JsonObject object = item.getAsJsonObject();
            if (value != null && object.get(key).getAsString().equals(value.getAsString())) {
                return object;
            }
        }
        return null;
    }

    /**
     * sign = sha256(adSpaceId + adServiceId + adCodeId + userId + trackId + device id + secret),
     * the device id travelling in "timestamp", the secret being the position's rewardSecret.
     */
    private boolean rewardSignOk(JsonObject body) {
        JsonObject position = find("positions", "positionId", body.get("adSpaceId"));
        if (position == null || !position.has("rewardSecret")) {
            return false;
        }
        String text = str(body, "adSpaceId") + str(body, "adServiceId") + str(body, "adCodeId")
                + str(body, "userId") + str(body, "trackId") + str(body, "timestamp")
                + position.get("rewardSecret").getAsString();
        return sha256(text).equals(str(body, "sign"));
    }

    private static String str(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Bodies received so far at each path, for printing. */
    public List<String> log() {
        List<String> lines = new ArrayList<>();
        received.forEach((path, bodies) -> bodies.forEach(b -> lines.add(path + " " + b)));
        return lines;
    }
}
