package standin.server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import unnamed.CacheStore;

/** Test support: one stand-in config server for the test JVM, the SDK's base addresses set to it. */
public final class SharedServer {
    private static TosinStandInServer server;
    private static int port;

    public static synchronized TosinStandInServer get() throws IOException {
        if (server == null) {
            server = new TosinStandInServer(TosinStandInServer.defaultDataFile());
            String url = server.start(0);
            port = server.port();
            System.setProperty("tosin.server.app", url);
            System.setProperty("tosin.server.rp", url);
        }
        server.clear();
        CacheStore.instance = null;
        return server;
    }

    public static void down() {
        server.stop();
    }

    public static void up() throws IOException {
        server.start(port);
    }

    /** Runs the main looper (without moving its clock) until the condition holds, for at most 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
