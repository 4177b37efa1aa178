/*
 * Covers native ads with video, and the request time-out. The test also acts as the video
 * listener, adding start, pause and complete to events, while each playback milestone is checked
 * as a track request on the server.
 */
package com.selvavio.open.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selvavio.core.CoreConstant;
import com.selvavio.core.bean.AdSlot;
import com.selvavio.core.bean.ConfigBean;
import com.selvavio.open.widget.video.StarsVideoView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import ad.interstitial.AdSdkInitializer;
import ad.interstitial.NativeAdImpl;
import standin.StandInAds;

@RunWith(RobolectricTestRunner.class)
public class StarsNativeTest extends StarsAdxTestBase implements StartsVideoListener {

    /**
     * Video callbacks share the events list with the load callbacks, so their order across both is
     * checked.
     */
    public void onVideoStart() { events.add("video start"); }
    public void onVideoPause() { events.add("video pause"); }
    public void onVideoComplete() { events.add("video complete"); }
    /**
     * Progress updates are ignored; the quartiles are checked on the server instead.
     */
    public void onVideoProgressUpdate(long current, long duration) { }

    @Test
    public void nativeVideoReportsEachQuartileOnce() throws Exception {
        StandInAds.fill("201", 80);
        String video = server.base() + "/video/v.mp4";
        server.creative(201, new JSONObject().put("videoUrl", video));
        // Robolectric's media player is told the video lasts 4000 ms, so the quartiles fall at 1,
        // 2 and 3 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(4000, 0));
        StarsAdManage.loadNativeAd(new AdSlot(201), this);
        await(() -> loaded != null);
        NativeAdImpl ad = (NativeAdImpl) loaded;
        ad.setVideoListener(this);
        StarsVideoView view = ad.getVideoView(activity);
        view.play();
        // Twenty steps of 250 ms cover 5 s, past the video's end.
        for (int i = 0; i < 20; i++) idleFor(250);
        for (String event : new String[]{"start", "firstQuartile", "midPoint", "thirdQuartile", "complete"}) {
            awaitHit("GET /track/" + event);
        }
        // No pause is reported during uninterrupted playback.
        assertEquals(Arrays.asList("loaded", "video start", "video complete"), events);
        // Exactly five track hits means no milestone was reported twice.
        assertEquals(5, server.hits.stream().filter(h -> h.startsWith("GET /track/")).count());
    }

    @Test
    public void requestTimeoutIsError25009() throws Exception {
        // Slot 202 gets an 800 ms time-out.
        AdSdkInitializer.slotConfigs.put(202L, new ConfigBean.SlotConfigBean(202, 800, 0));
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty(CoreConstant.ADX_URL_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort() + "/bid");
            StarsAdManage.loadNativeAd(new AdSlot(202), this);
            // One millisecond short of the time-out nothing has failed; the final millisecond
            // triggers it.
            idleFor(799);
            assertTrue(events.isEmpty());
            idleFor(1);
        } finally {
            AdSdkInitializer.slotConfigs.clear();
        }
        assertEquals(Arrays.asList("fail 25009"), events);
    }
}
