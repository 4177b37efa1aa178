/*
 * Starts local HTTP servers for the config and for each bundled SDK's endpoints, and points system
 * properties at them. It then launches ExampleHostActivity under Robolectric and advances the main
 * looper in 50 ms steps. Each step does what Android and a user would: it creates activities the
 * SDK starts, destroys finishing ones, plays shown VideoViews to their end and, after a delay,
 * taps a close control. When the status text shows an end word, a countdown runs out the remaining
 * steps, capped at 1500 in all. Finally it prints what the SDK logged and what each server
 * received.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.VideoView;

import com.selvavio.core.CoreConstant;
import com.selvavio.sa.standin.SAConfigServer;
import com.selvavio.standin.StarsAdxServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import app.ads.api.SdkConfig2;
import standin.AdVistaLogServer;
import standin.TapAdServer;
import standin.ValnoLixAdServer;
import standin.server.TosinStandInServer;

/**
 * Runs the example host under Robolectric against the stand-in config server and the bundled
 * SDKs' stand-in servers, all on 127.0.0.1 (not a unit test: run it by name, see the README).
 * -Dexample.appId picks the app of the server's data file, -Dexample.adType (splash, reward,
 * interstitial, banner, feed, draw, content, reflow) and -Dexample.positionId the ad to load and show.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleMain {
    /**
     * Matches a whole label that is X, or a close word, skip word or cross sign with at most 12
     * characters on either side; surrounding spaces are allowed.
     */
    private static final Pattern CLOSE = Pattern.compile("\\s*(X|.{0,12}(Close|Skip|关闭|跳过|✕|×).{0,12})\\s*");

    @Test
    public void run() throws Exception {
        TosinStandInServer server = new TosinStandInServer(TosinStandInServer.defaultDataFile());
        // example.port picks the port, and 0 lets the system choose a free one. The returned URL
        // serves both the app and rp settings.
        String url = server.start(Integer.getInteger("example.port", 0));
        System.setProperty("tosin.server.app", url);
        System.setProperty("tosin.server.rp", url);
        System.out.println("[example] stand-in server at " + url);
        // the bundled SDKs' own servers: each setting points at a stand-in on this machine
        ValnoLixAdServer jut = ValnoLixAdServer.start();
        System.setProperty("valnolix.server", jut.baseUrl());
        TapAdServer tap = TapAdServer.start();
        SAConfigServer sa = SAConfigServer.start(SAConfigServer.defaultData(), 0);
        System.setProperty(SdkConfig2.INIT_URL, sa.url());
        StarsAdxServer adx = StarsAdxServer.start(0);
        System.setProperty(CoreConstant.ADX_URL_PROPERTY, adx.url());
        AdVistaLogServer advista = AdVistaLogServer.start(0);
        System.setProperty("advista.api.base", advista.base());
        // the DM server stand-in answers its config from a data file (its GDT channel positions)
        File dm = new File("stubs/com/bririvan/sdk/runtime/dm-config.json");
        // An explicit dm.server.config always wins. Otherwise the data file is looked for under
        // the working directory, then under its parent.
        System.setProperty("dm.server.config", System.getProperty("dm.server.config", (dm.exists() ? dm : new File("..", dm.getPath())).getPath()));
        // frames only as the clock is moved: the ads' endless animations leave the looper idle
        ShadowChoreographer.setPaused(true);
        // the stand-in ads' video sources play as 15 s videos in the media player
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(15000, 10));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExampleHostActivity.class)
                .putExtra(ExampleHostActivity.APP_ID, System.getProperty("example.appId", "10001"))
                .putExtra(ExampleHostActivity.AD_TYPE, System.getProperty("example.adType"))
                .putExtra(ExampleHostActivity.POSITION_ID, System.getProperty("example.positionId"));
        List<ActivityController<? extends Activity>> open = new ArrayList<>();
        Set<View> played = new HashSet<>();
        // setup runs create, start and resume, so onCreate starts init right away.
        open.add(Robolectric.buildActivity(ExampleHostActivity.class, intent).setup());
        ExampleHostActivity host = (ExampleHostActivity) open.get(0).get();
        // the main looper's clock runs along with real time, so the SDK's 3 s fallback can fire
        String type = System.getProperty("example.adType");
        // done is the status word that ends the run: InitListener when no ad type is given, showAd
        // for reflow, and Fail otherwise. Close also ends it below.
        String done = type == null ? "InitListener" : type.equals("reflow") ? "showAd" : "Fail";
        boolean reward = "reward".equals(type);
        // a reflow ad has no listener: it runs 10 s after its show, the others a second after the close
        for (int i = 0, left = done.equals("showAd") ? 200 : 20, shown = -1; i < 1500 && left > 0; i++) {
            // Each step moves the looper clock by 50 ms and also sleeps 20 ms of real time, which
            // gives the servers and background threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            // as Android would: create each Activity the SDK starts, destroy each that finishes
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
            }
            // The && chain runs pause, stop and destroy only on finishing activities. destroy
            // returns its controller, so each finishing activity is removed from open.
            open.removeIf(c -> c.get().isFinishing() && c.pause().stop().destroy() != null);
            String status = host.status().toString();
            // shown holds the first step whose status mentions Show, and stays fixed after that.
            shown = shown < 0 && status.contains("Show") ? i : shown;
            // the platform VideoView plays nothing under Robolectric: once the ad has shown, each
            // shown one plays to its end
            for (String window : shown < 0 ? new String[0] : WindowManagerGlobal.getInstance().getViewRootNames()) {
                // The played set keeps each VideoView from being played again on later steps.
                play(WindowManagerGlobal.getInstance().getRootView(window), played);
            }
            // as the user: close the ad once its reward is in (at the latest 30 s after the show;
            // other ads after 10 s), by the close control of the topmost window that has one,
            // else by going back; again every 5 s until it has closed
            int after = shown < 0 ? -1 : i - shown;
            if (after > 0 && after % 100 == 0 && !status.contains("Close") && !open.isEmpty()
                    && (after >= (reward ? 600 : 200) || status.contains("RewardVerify"))) {
                String[] windows = WindowManagerGlobal.getInstance().getViewRootNames();
                boolean tapped = false;
                // Searches from the last window, the topmost, and stops at the first successful
                // tap.
                for (int w = windows.length - 1; w >= 0 && !tapped; w--) {
                    tapped = tapClose(WindowManagerGlobal.getInstance().getRootView(windows[w]));
                }
                if (!tapped) {
                    // When no window has a close control, back is pressed on the most recently
                    // opened activity.
                    open.get(open.size() - 1).get().onBackPressed();
                }
            }
            // Once the run is done the loop keeps stepping, so late callbacks and win or loss
            // notices still arrive before the logs are printed.
            if (status.contains("Fail") || status.contains("Close") || status.contains(done)) {
                left--;
            }
        }
        // the networks' answers as the SDK logs them, the win and loss notices the stand-in
        // networks log, and those the bundled SDKs' stand-in servers keep
        ShadowLog.getLogs().stream().filter(l -> l.tag.startsWith("StandIn") || l.tag.equals("Tosin_Ad") && l.msg.contains("___on"))
                .forEach(l -> System.out.println("[example] " + l.tag + " " + l.msg));
        print("JuT server", jut.notices());
        print("TapTap server", tap.events);
        print("HX server", com.welbetia.sdk.core.net.AdServer.notices());
        print("YouT server", com.seldenix.ssp.ad.net.AdServer.logs());
        print("YouT server", com.seldenix.ssp.ad.net.AdServer.hits());
        print("SY server", com.selvavio.sy.SYAdServer.notices);
        print("Ptg server", com.selvavio.adsdk.lib.PtgAdServer.notices);
        print("Stars ADX server", adx.hits);
        print("AdVista log API", advista.received());
        print("DM server", com.bririvan.sdk.runtime.HttpClient.logs());
        server.log().forEach(line -> System.out.println("[example] server received " + line));
        server.stop();
    }

    /** Taps the first shown view labelled as a close control; false when there is none. */
    private static boolean tapClose(View view) {
        // A TextView counts only when it is shown and its whole text matches CLOSE. The result of
        // performClick is returned, so a label without a click listener gives false and the search
        // moves on to the views after it.
        if (view instanceof TextView && view.isShown() && CLOSE.matcher(((TextView) view).getText()).matches()) {
            return view.performClick();
        }
        // Depth-first over children in order. The instanceof test ends the loop at once for views
        // that are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapClose(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static void play(View view, Set<View> played) {
        if (view instanceof VideoView && view.isShown()) {
            ShadowVideoView video = shadowOf((VideoView) view);
            // Plays only shown VideoViews with both listeners set, and each one only once. It
            // fires prepared with a new MediaPlayer, then completion with null.
            if (video.getOnPreparedListener() != null && video.getOnCompletionListener() != null && played.add(view)) {
                video.getOnPreparedListener().onPrepared(new MediaPlayer());
                video.getOnCompletionListener().onCompletion(null);
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            play(((ViewGroup) view).getChildAt(i), played);
        }
    }

    private static void print(String name, List<?> received) {
        received.forEach(line -> System.out.println("[example] " + name + " received " + line));
    }
}
