/*
 * Stand-in for the AdVista log API (not the real one): an HTTP server on 127.0.0.1 (the JDK's
 * com.sun.net.httpserver) that takes POSTs of JSON bodies to /api/log, keeps each body and
 * answers {"code":0}. Point the SDK at it with ApiMapping.setApiBase(server.base()) or
 * -Dadvista.api.base=<base>.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdVistaLogServer implements AutoCloseable {
    private final HttpServer server;
    private final List<String> received = new CopyOnWriteArrayList<>();

    private AdVistaLogServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/log", exchange -> {
            byte[] answer = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
            int status = 200;
            if ("POST".equals(exchange.getRequestMethod())) {
                received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            } else {
                status = 405;
                answer = new byte[0];
            }
            exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    /** Starts on the port (0: any free one). */
    public static AdVistaLogServer start(int port) throws IOException {
        return new AdVistaLogServer(port);
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The bodies posted so far, oldest first. */
    public List<String> received() {
        return received;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
