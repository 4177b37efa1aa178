/*
 * Robolectric tests of the template renderer. One test renders a feed template and checks that its
 * view reports a showing change, plus clicks on its call-to-action and close views, to the action
 * listener. The other loads a reward template from a fixed image ad, runs the RewardActivity it
 * starts, and checks the first three listener calls and the bound elements. It also checks that
 * the reward comes before the close and that the screen finishes. Both tests record into events,
 * one string per callback.
 */
package com.raldador.templatesdk.ad.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldador.templatesdk.ad.api.BaseAdViewHolder;
import com.raldador.templatesdk.ad.api.NativeAdData;
import com.raldador.templatesdk.ad.api.RenderSDK;
import com.raldador.templatesdk.ad.api.RewardAd;
import com.raldador.templatesdk.ad.api.TemplateAdLoader;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateRenderTest {
    private final List<String> events = new ArrayList<>();

    /**
     * A fixed image ad whose image is an inline data URI, so no network is needed; its CTA text
     * "Install" is checked later.
     */
    private static NativeAdData imageAd() {
        return new NativeAdData() {
            public String getTitle() { return "Title"; }
            public String getDesc() { return "Desc"; }
            public String getImageUrl() { return "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"; }
            public boolean isVideoAd() { return false; }
            public String getVideoUrl() { return null; }
            public String getCallToActionText() { return "Install"; }
        };
    }

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> events.add(method.getName()) ? null : null);
    }

    @Test
    public void renderedViewReportsClicksAndShowing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseAdViewHolder holder = RenderSDK.getViewRenderer().render("feed", activity, 300, 250, new HashMap<>());
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        page.addView(holder.getRootView());
        // Action callbacks are recorded as target:action, such as click:cta or
        // lifecycle:showStatusDidChange.
        holder.setActionListener(false, activity, (target, action, args) -> events.add(target + ":" + action));
        // Idling lets the attached view post its showing change before the clicks.
        shadowOf(Looper.getMainLooper()).idle();
        holder.getCallToActionView().performClick();
        holder.getCloseView().performClick();
        assertTrue(events.toString(), events.contains("lifecycle:showStatusDidChange"));
        assertTrue(events.contains("click:cta"));
        assertTrue(events.contains("click:close"));
    }

    @Test
    public void rewardTemplateAdRewardsAfterItsCountDownAndCloses() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RewardAd[] loaded = new RewardAd[1];
        RenderSDK.getTemplateAdLoader().loadRewardAd(imageAd(), new TemplateAdLoader.RewardAdListener() {
            public void onRewardAdLoad(RewardAd ad) { loaded[0] = ad; }
            public void onError(int status, String msg) { events.add("error"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        loaded[0].showRewardAd(host, recorder(RewardAd.RewardAdInteractionListener.class));
        // showRewardAd starts RewardActivity from the host. Robolectric only records the intent,
        // so the test builds the activity from it.
        Intent started = shadowOf(host).getNextStartedActivity();
        RewardActivity screen = Robolectric.buildActivity(RewardActivity.class, started).setup().get();
        // Six seconds of looper time runs the countdown before the reward is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("Install", ((TextView) loaded[0].getElement("cta", TextView.class)).getText().toString());
        ImageView image = loaded[0].getElement("mainImage", ImageView.class);
        // The image loads asynchronously, so the loop sleeps 20 ms and drains the looper up to 250
        // times, about 5 seconds, until a drawable appears.
        for (int i = 0; i < 250 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the ad's image is loaded", image.getDrawable());
        loaded[0].getElement("close", TextView.class).performClick();
        // The first three calls are fixed; onAdRewardVerify must come after them and before
        // onAdClosed.
        assertEquals(List.of("onRenderSuccess", "onAdDidShow", "onAdDidExposure"), events.subList(0, 3));
        int reward = events.indexOf("onAdRewardVerify");
        assertTrue(events.toString(), reward > 0 && reward < events.indexOf("onAdClosed"));
        assertTrue(screen.isFinishing());
    }
}
