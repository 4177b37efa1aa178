/*
 * Checks that ValnoLixWebActivity.open reports the end of an ad's landing exactly once through the
 * callback it is given. For an http URL, it starts the web activity, and the callback runs only
 * when that activity is destroyed. For a custom scheme, it starts an ACTION_VIEW intent instead,
 * and the callback still arrives, asynchronously, without the web activity ever running.
 */
package com.valnolix.ads.core.ui;

import static com.valnolix.ads.ValnoLixTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valnolix.ads.core.modle.AdRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ValnoLixWebActivityTest {

    @Test
    public void landingPageAndDeepLinkReportTheirEndOnce() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger finished = new AtomicInteger();
        AdRecord record = new AdRecord();
        // Port 1 on loopback cannot be reached, so the page opens without loading content; only
        // the activity lifecycle drives the callback.
        record.landingUrl = "http://127.0.0.1:1/landing";
        ValnoLixWebActivity.open(host, record, finished::incrementAndGet);
        Intent page = shadowOf(host).getNextStartedActivity();
        // Robolectric does not launch started activities, so the captured intent is used to build
        // and run the web activity by hand.
        ActivityController<ValnoLixWebActivity> controller = Robolectric.buildActivity(ValnoLixWebActivity.class, page).setup();
        assertEquals(0, finished.get());
        controller.pause().stop().destroy();
        assertEquals(1, finished.get());

        record.landingUrl = "valnolix://open/item";
        ValnoLixWebActivity.open(host, record, finished::incrementAndGet);
        assertEquals(Intent.ACTION_VIEW, shadowOf(host).getNextStartedActivity().getAction());
        // The count reaches 2, so the deep link gave exactly one more callback; the callback may
        // come later, so the test waits for it.
        await(() -> finished.get() == 2);
    }
}
