package example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.server.TosinStandInServer;

/**
 * Runs the example host under Robolectric against the stand-in config server (not a unit test:
 * run it by name, see the README). -Dexample.appId picks the app of the server's data file.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleMain {
    @Test
    public void run() throws Exception {
        TosinStandInServer server = new TosinStandInServer(TosinStandInServer.defaultDataFile());
        String url = server.start(Integer.getInteger("example.port", 0));
        System.setProperty("tosin.server.app", url);
        System.setProperty("tosin.server.rp", url);
        System.out.println("[example] stand-in server at " + url);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExampleHostActivity.class)
                .putExtra(ExampleHostActivity.APP_ID, System.getProperty("example.appId", "10001"));
        ExampleHostActivity host = Robolectric.buildActivity(ExampleHostActivity.class, intent).setup().get();
        // the main looper's clock runs along with real time, so the SDK's 3 s fallback can fire
        for (int i = 0; i < 100 && !host.status().toString().contains("InitListener"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        server.log().forEach(line -> System.out.println("[example] server received " + line));
        server.stop();
    }
}
