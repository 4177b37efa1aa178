package example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import standin.server.TosinStandInServer;

/**
 * Runs the example host under Robolectric against the stand-in config server (not a unit test:
 * run it by name, see the README). -Dexample.appId picks the app of the server's data file,
 * -Dexample.adType (splash, reward, interstitial, banner, feed, draw, content) and -Dexample.positionId the
 * ad to load and show.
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
                .putExtra(ExampleHostActivity.APP_ID, System.getProperty("example.appId", "10001"))
                .putExtra(ExampleHostActivity.AD_TYPE, System.getProperty("example.adType"))
                .putExtra(ExampleHostActivity.POSITION_ID, System.getProperty("example.positionId"));
        ExampleHostActivity host = Robolectric.buildActivity(ExampleHostActivity.class, intent).setup().get();
        // the main looper's clock runs along with real time, so the SDK's 3 s fallback can fire
        String done = System.getProperty("example.adType") == null ? "InitListener" : "Fail";
        for (int i = 0, left = 20; i < 200 && left > 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            String status = host.status().toString();
            // once the ad has shown (or failed), run a second longer for the events that follow
            if (status.contains("Fail") || status.contains("Show") || status.contains("ContentPage") || status.contains(done)) {
                left--;
            }
        }
        // the stand-in networks log the bidding's win and loss notices they hear
        ShadowLog.getLogs().stream().filter(l -> l.tag.startsWith("StandIn"))
                .forEach(l -> System.out.println("[example] " + l.tag + " " + l.msg));
        server.log().forEach(line -> System.out.println("[example] server received " + line));
        server.stop();
    }
}
