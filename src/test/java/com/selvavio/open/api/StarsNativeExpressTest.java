/*
 * Tests express native ads, whose NativeExpressView is built from a creative the server returns.
 * The show helper loads an ad for a slot, waits until its cache state leaves 0, and attaches the
 * view. The tests then erase a cover to click the ad, close it, open a video ad's landing page,
 * and follow a deeplink out of the activity and back. Each test checks both listener events and
 * the track requests the server records.
 */
package com.selvavio.open.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.selvavio.core.bean.AdSlot;
import com.selvavio.nativeexpress.NativeExpressView;
import com.selvavio.open.activity.LandingDownLoadActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import ad.interstitial.NativeExpressAdImpl;
import standin.StandInAds;

@RunWith(RobolectricTestRunner.class)
public class StarsNativeExpressTest extends StarsAdxTestBase {

    private NativeExpressView show(long slotId, JSONObject creative) throws Exception {
        StandInAds.fill(String.valueOf(slotId), 90);
        server.creative(slotId, creative);
        StarsAdManage.loadNativeExpressAd(activity, new AdSlot(slotId), this);
        // Waiting for loaded alone is not enough; the view is fetched only once the cache state is
        // nonzero.
        await(() -> loaded != null && ((NativeExpressAdImpl) loaded).cacheState != 0);
        NativeExpressView view = (NativeExpressView) ((NativeExpressAdImpl) loaded).getExpressAdView();
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        // One millisecond of looper time lets the attach callbacks run.
        idleFor(1);
        return view;
    }

    @Test
    public void erasingTheCoverOpensTheAdAndCloseDestroysIt() throws Exception {
        NativeExpressView view = show(401, new JSONObject());
        // A fully prepared ad here reaches cache state 2.
        assertEquals(2, ((NativeExpressAdImpl) loaded).cacheState);
        // Showing the view adds a fragment tagged with the view's uuid, which close must remove.
        assertNotNull(activity.getFragmentManager().findFragmentByTag("stars_express_" + view.uuid));
        // The erase cover is checked only after 600 ms of looper time.
        idleFor(600);
        assertEquals(android.view.View.VISIBLE, view.eraseView.getVisibility());
        long t = SystemClock.uptimeMillis();
        // Moves across the cover in 10-pixel steps within one gesture until the click is reported.
        for (int x = 0; x < view.getWidth() && events.size() < 3; x += 10) {
            view.eraseView.onTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 50, 0));
        }
        // the rest of the same stroke clicks no more
        for (int i = 0; i < 5; i++) {
            // These later moves share the stroke's down time, so they belong to the same stroke.
            view.eraseView.onTouchEvent(MotionEvent.obtain(t, t + 1000 + i, MotionEvent.ACTION_MOVE, 10 * i, 50, 0));
        }
        assertEquals(Arrays.asList("loaded", "show", "click"), events);
        // a download ad opens its landing page
        assertEquals(LandingDownLoadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        awaitHit("GET /track/click");

        // Calling the close handler directly stands in for tapping the close button.
        view.closeHandler.onClick(view);
        idleFor(1);
        assertEquals(Arrays.asList("loaded", "show", "click", "close"), events);
        // Close detaches the view from its parent and drops the fragment.
        assertNull(view.getParent());
        assertNull(activity.getFragmentManager().findFragmentByTag("stars_express_" + view.uuid));
    }

    @Test
    public void aVideoDownloadAdOpensItsLandingPageFromTheVideosBounds() throws Exception {
        NativeExpressView view = show(403, new JSONObject().put("videoUrl", server.base() + "/video/v.mp4"));
        view.performClick();
        // The landing page is started for result with the video view's bounds, for example its
        // width under WIDTH.
        Bundle start = shadowOf(activity).getNextStartedActivityForResult().intent.getBundleExtra("startBounds");
        assertTrue(start.getInt("WIDTH") > 0);
        assertEquals(view.videoView.getWidth(), start.getInt("WIDTH"));
    }

    @Test
    public void deeplinkOfAVideoAdLeavingAndComingBackIsTimedAndReported() throws Exception {
        NativeExpressView view = show(402, new JSONObject().put("deeplinkUrl", "stars-demo://open").put("videoUrl", server.base() + "/video/v.mp4"));
        // Following a deeplink pauses the video first.
        view.performClick();
        assertEquals(true, view.paused);
        // Pausing and stopping the activity stands in for leaving to the deeplinked app, which is
        // reported as start and success.
        controller.pause().stop();
        awaitHit("GET /track/deeplinkStart");
        awaitHit("GET /track/deeplinkSuccess");
        // Coming back resumes the video and sends the end report.
        controller.start().resume();
        awaitHit("GET /track/deeplinkEnd");
        assertEquals(false, view.paused);
        assertNull(hit("GET /track/deeplinkFail"));
    }
}
