/*
 * Renders a RewardAd in place inside an activity, then drives its close button, dialogs and video
 * status to check when the reward and close callbacks fire. With a video URL, an early close asks
 * the user to keep watching. With an image ad, it instead offers a task dialog whose action earns
 * the reward. Dialogs are read through Robolectric's latest-dialog shadows.
 */
package com.seldenix.ssp.ad.core.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.FrameLayout;

import com.seldenix.ssp.ad.R;
import com.seldenix.ssp.ad.api.reward.SARewardVideoAdInteractionListener;
import com.seldenix.ssp.ad.bean.AdData;
import com.seldenix.ssp.ad.bean.RewardInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RewardAdTest {
    private final List<String> events = new ArrayList<>();
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds AdData with only posId and videoUrl set, renders it at 320 by 480 in a fresh
     * container, and idles so the ad is laid out and show has been recorded.
     */
    private RewardAd shownAd(String videoUrl) {
        AdData data = new AdData();
        data.posId = "yt-reward";
        data.videoUrl = videoUrl;
        RewardAd ad = new RewardAd(data, host, true);
        ad.setRewardVideoAdInteractionListener(new SARewardVideoAdInteractionListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClick() { events.add("click"); }
            public void onAdClose() { events.add("close"); }
            public void onVideoComplete() { events.add("complete"); }
            public void onVideoError() { events.add("error"); }
            public void onRewardVerify(RewardInfo info) { events.add("reward"); }
        });
        FrameLayout container = new FrameLayout(host);
        host.setContentView(container);
        ad.renderInPlace(host, container, 320, 480);
        shadowOf(Looper.getMainLooper()).idle();
        return ad;
    }

    private String tip(int id) {
        return host.getString(id);
    }

    @Test
    public void videoAdAsksToKeepWatchingBeforeTheRewardAndClosesAfterIt() {
        RewardAd ad = shownAd("https://video.test/a.mp4");
        ad.adViewHolder.getCloseView().performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(tip(R.string.nm_reward_video_close_tip), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button only show is recorded, so close has not fired.
        assertEquals(List.of("show"), events);
        // The finished status reaches the ad as a video statusDidChange action, which sends
        // complete and reward. The next close click then closes at once.
        ad.onActionPerformed("video", "statusDidChange", statusFinished());
        ad.adViewHolder.getCloseView().performClick();
        assertEquals(List.of("show", "complete", "reward", "close"), events);
    }

    @Test
    public void imageAdOffersTheTaskWhichEarnsTheReward() {
        RewardAd ad = shownAd(null);
        ad.adViewHolder.getCloseView().performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(tip(R.string.nm_reward_video_close_tip_one), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The task dialog appears only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog task = ShadowDialog.getLatestDialog();
        assertTrue(task instanceof com.seldenix.ssp.ad.reward.RewardTaskDialog);
        // Clicking the first clickable TextView in the task dialog earns the reward, so click and
        // reward follow show.
        clickFirstText(task.getWindow().getDecorView());
        assertEquals(List.of("show", "click", "reward"), events);
        ad.adViewHolder.getCloseView().performClick();
        assertEquals("close", events.get(3));
    }

    /**
     * A bundle with status 4, the value the video test sends for a finished video.
     */
    private static android.os.Bundle statusFinished() {
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("status", 4);
        return args;
    }

    /**
     * Depth-first search that clicks the first TextView with a click listener and stops there.
     */
    private static boolean clickFirstText(android.view.View view) {
        if (view instanceof android.widget.TextView && view.hasOnClickListeners()) return view.performClick();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (clickFirstText(group.getChildAt(i))) return true;
        }
        return false;
    }
}
