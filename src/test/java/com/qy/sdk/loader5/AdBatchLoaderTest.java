/*
 * Drives AdBatchLoader and SingleAdLoader against sources configured through StandInAds and
 * compares the whole sequence of events they send to one shared listener. Most tests start a load,
 * then alternate idling the main looper with short sleeps until an expected event appears. The
 * ECPM test skips loading through the batch: it fills loadedLoaders by hand and posts message 101
 * to the batch handler.
 */
package com.qy.sdk.loader5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qy.sdk.core.model.AdEvent;
import com.qy.sdk.core.model.AdEventListener;
import com.qy.sdk.core.model.AdGroup;
import com.qy.sdk.core.model.AdItem;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInAds;

@RunWith(RobolectricTestRunner.class)
public class AdBatchLoaderTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);
    /**
     * Events can arrive while the main looper is never run, as the timeout test shows, so the list
     * is copy-on-write and can be read while it grows.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final AdEventListener listener = new AdEventListener() {
        @Override
        public void dispatchEvent(AdEvent event) {
            // An event of type 102 with error code 30002 is stored as 102:30002, and one with no
            // error is stored as its bare type, such as 101.
            events.add(event.getType() + (event.getError() == null ? "" : ":" + event.getError().getCode()));
        }

        @Override
        public void setAdListener(AdEventListener adEventListener) {
        }
    };

    @After
    public void tearDown() {
        // fill and noFill are static calls, so StandInAds is reset after each test to keep one
        // test's sources out of the next.
        StandInAds.reset();
    }

    private static AdGroup group(int mode, int timeout, String... codeIds) {
        AdGroup group = new AdGroup();
        group.mode = mode;
        group.timeout = timeout;
        // Items keep the order in which the code ids are given.
        group.items = Arrays.asList(Arrays.stream(codeIds).map(AdItem::new).toArray(AdItem[]::new));
        return group;
    }

    /**
     * Runs queued main-looper work and sleeps 10 ms for at most 300 rounds, about three seconds
     * plus the work itself, then fails unless the condition has become true.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void loadsAllInParallelPicksTheHighestEcpmAndShowsIt() {
        StandInAds.fill("qa", 100);
        StandInAds.fill("qb", 300);
        StandInAds.noFill("qc");
        activity.setContentView(container);
        // Mode 3 with a true fifth argument: no show() call follows, yet the test expects event
        // 103 and one child in the container.
        AdBatchLoader batch = new AdBatchLoader(activity, group(3, 3000, "qa", "qb", "qc"), container, null, true, listener);
        batch.load();
        await(() -> events.contains("103"));
        assertEquals(300, batch.getECPM());
        assertFalse(batch.isReady());
        assertEquals(1, container.getChildCount());
        batch.destroy();
        // After destroy nothing more is sent, so the list holds exactly the two events seen before
        // it.
        assertEquals(List.of("101", "103"), events);
    }

    /** One SingleAdLoader per code id, loaded one after the other, queued in load order. */
    private void queueLoaded(AdBatchLoader batch, String... codeIds) {
        for (String codeId : codeIds) {
            SingleAdLoader loader = new SingleAdLoader(activity, new AdItem(codeId), container, null, false, listener);
            loader.load();
            // Idling after each load lets that load finish before the next one starts. Each loader
            // joins loadedLoaders without going through the batch's own load().
            shadowOf(Looper.getMainLooper()).idle();
            batch.loadedLoaders.add(loader);
        }
    }

    @Test
    public void modeThreePicksByEcpmAnyOtherModeTheFirstLoaded() {
        StandInAds.fill("low", 100);
        StandInAds.fill("high", 300);
        AdBatchLoader byEcpm = new AdBatchLoader(activity, group(3, 1000, "low", "high"), container, null, false, listener);
        AdBatchLoader first = new AdBatchLoader(activity, group(1, 1000, "low", "high"), container, null, false, listener);
        queueLoaded(byEcpm, "low", "high");
        queueLoaded(first, "low", "high");
        // Message 101 makes each batch choose from its queue. Mode 3 takes the higher ECPM, 300
        // from high, while mode 1 takes the first one queued, 100 from low.
        byEcpm.handler.sendEmptyMessage(101);
        first.handler.sendEmptyMessage(101);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(300, byEcpm.getECPM());
        assertEquals(100, first.getECPM());
        assertTrue(first.isReady());
    }

    @Test
    public void aBatchWithNoAnswerEndsWithTheTimeoutError() {
        // the main looper is never run, so no source answers
        AdBatchLoader batch = new AdBatchLoader(activity, group(3, 100, "qa", "qb"), container, null, false, listener);
        batch.load();
        // Polls with plain sleeps instead of await, because await would idle the main looper and
        // let the sources answer. 100 rounds of 20 ms give the 100 ms timeout two seconds to
        // report.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(List.of("102:30002"), events);
    }

    @Test
    public void noFillEverywhereReportsTheFirstError() {
        StandInAds.noFill("qa");
        StandInAds.noFill("qb");
        AdBatchLoader batch = new AdBatchLoader(activity, group(1, 3000, "qa", "qb"), container, null, false, listener);
        batch.load();
        await(() -> !events.isEmpty());
        // Both sources fail, yet only a single 102 event is sent, and it carries 40001.
        assertEquals(List.of("102:40001"), events);
        assertFalse(batch.isReady());
    }

    @Test
    public void destroyWhileLoadingEndsWithTheCancelError() {
        StandInAds.fill("qa", 100);
        AdBatchLoader batch = new AdBatchLoader(activity, group(1, 3000, "qa"), container, null, false, listener);
        batch.load();
        // destroy comes before the main looper has run, so the load is still in progress when it
        // ends.
        batch.destroy();
        await(() -> !events.isEmpty());
        assertEquals(List.of("102:20005"), events);
    }

    @Test
    public void loadAgainAfterAShownAdShowsANewOne() {
        StandInAds.fill("qa", 100);
        activity.setContentView(container);
        AdBatchLoader batch = new AdBatchLoader(activity, group(3, 3000, "qa"), container, null, true, listener);
        batch.load();
        await(() -> events.contains("103"));
        batch.loadAgain();
        // Waits for four events: the second load repeats 101 and then 103.
        await(() -> events.size() >= 4);
        assertEquals(List.of("101", "103", "101", "103"), events);
    }

    @Test
    public void aSingleLoaderIsReadyAgainAfterCloseAndLoadAgain() {
        StandInAds.fill("qa", 100);
        activity.setContentView(container);
        View skip = new View(activity);
        SingleAdLoader loader = new SingleAdLoader(activity, new AdItem("qa"), container, skip, false, listener);
        loader.load();
        shadowOf(Looper.getMainLooper()).idle();
        loader.show();
        // Clicking the view passed as skip after show() adds 105. loadAgain then yields a new 101,
        // and the loader is ready once more.
        skip.performClick();
        loader.loadAgain();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loader.isReady());
        assertEquals(List.of("101", "103", "105", "101"), events);
    }
}
