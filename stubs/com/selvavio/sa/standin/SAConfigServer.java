/*
 * Stand-in for the SA mediation's init server (not the real one; the code names no address).
 * A JDK HTTP server on this machine: POST {"appId": ...} to any path answers
 * {"code":0,"message":"ok","data":<the app's entry>} from a data file (by default sa-config.json
 * beside this file), or code 1001 for an unknown app. Point the client at it with the system
 * property selvavio.sa.initUrl (SdkConfig2.INIT_URL).
 */
package com.selvavio.sa.standin;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class SAConfigServer {
    private static final String DATA = "stubs/com/selvavio/sa/standin/sa-config.json";
    private final HttpServer server;

    private SAConfigServer(HttpServer server) {
        this.server = server;
    }

    /** The default data file, from the project root or a module beside stubs/. */
    public static File defaultData() {
        File file = new File(DATA);
        return file.exists() ? file : new File("../" + DATA);
    }

    /** Serves the data file on the loopback address; port 0 takes a free one. */
    public static SAConfigServer start(File data, int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] answer;
            try (InputStream in = exchange.getRequestBody()) {
                String appId = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optString("appId");
                JSONObject apps = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
                JSONObject reply = apps.has(appId)
                        ? new JSONObject().put("code", 0).put("message", "ok").put("data", apps.getJSONObject(appId))
                        : new JSONObject().put("code", 1001).put("message", "unknown app " + appId);
                answer = reply.toString().getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                answer = ("{\"code\":1000,\"message\":\"bad request\"}").getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return new SAConfigServer(server);
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/sa/init";
    }

    public void stop() {
        server.stop(0);
    }
}
