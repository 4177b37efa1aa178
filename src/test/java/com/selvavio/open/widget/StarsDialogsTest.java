/*
 * Robolectric tests that use the activity and the await and hit helpers inherited from
 * StarsAdxTestBase. The first test goes from FeedbackDialog's launch intent through a reason click
 * to the posted feedback, then checks that DetainmentDialog shows its message extra and answers
 * its skip button with RESULT_OK. The second test uses the last_time stamp in stars_shared_prefs
 * to show that ConfigWarmupTask wipes the cache only when that stamp is old.
 */
package com.selvavio.open.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.selvavio.core.util.ResourcesUtils;
import com.selvavio.model.AdItem;
import com.selvavio.open.api.StarsAdxTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import ad.interstitial.ConfigWarmupTask;

@RunWith(RobolectricTestRunner.class)
public class StarsDialogsTest extends StarsAdxTestBase {

    @Test
    public void feedbackSendsTheChosenReasonOnceAndDetainmentAnswersItsChoice() throws Exception {
        AdItem ad = new AdItem();
        ad.aid = "ad-9";
        FeedbackDialog.launch(activity, ad);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        FeedbackDialog dialog = Robolectric.buildActivity(FeedbackDialog.class, intent).setup().get();
        dialog.findViewById(ResourcesUtils.getViewId(dialog, "starsad_ad_btn_reason_3")).performClick();
        assertTrue(dialog.isFinishing());
        await(() -> ad.hasFeedback);
        assertEquals("POST /feedback", hit("POST /feedback"));
        FeedbackDialog.launch(activity, ad);
        // Once the ad's hasFeedback flag is set, launching feedback again for the same ad opens no
        // activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent ask = new Intent(activity, DetainmentDialog.class).putExtra("message", "leave now?");
        DetainmentDialog detain = Robolectric.buildActivity(DetainmentDialog.class, ask).setup().get();
        assertEquals("leave now?", detain.mDetainmentNot.getText().toString());
        ((TextView) detain.findViewById(ResourcesUtils.getViewId(detain, "starsad_detainment_skip"))).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detain).getResultCode());
    }

    @Test
    public void cacheIsClearedAtMostOnceADay() throws Exception {
        // Startup writes the last_time stamp. Waiting for it means the first warmup run sees a
        // fresh stamp and must leave the stale file in place.
        await(() -> activity.getSharedPreferences("stars_shared_prefs", Context.MODE_PRIVATE).contains("last_time"));
        File root = new File(activity.getCacheDir(), "com.stars.opensdk");
        File stale = new File(root, "image/stale");
        assertTrue(stale.getParentFile().isDirectory() || stale.getParentFile().mkdirs());
        assertTrue(stale.createNewFile());
        new ConfigWarmupTask(activity).run();
        assertTrue(stale.exists());
        // Resetting the stamp to 0 makes the last sweep look old, so the next ConfigWarmupTask run
        // deletes the stale image file.
        activity.getSharedPreferences("stars_shared_prefs", Context.MODE_PRIVATE).edit().putLong("last_time", 0).commit();
        new ConfigWarmupTask(activity).run();
        assertFalse(stale.exists());
        // After the sweep, the video directory still exists under the cache root.
        assertTrue(new File(root, "video").isDirectory());
    }
}
