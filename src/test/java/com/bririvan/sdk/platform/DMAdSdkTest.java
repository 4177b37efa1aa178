package com.bririvan.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.common.config.DMConfig;
import com.bririvan.sdk.common.proto.UnionConfig.UnionDspId;
import com.bririvan.sdk.core.CoreManager;
import com.bririvan.sdk.platform.interfaces.ad.DMLoadTemplateAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMRewardAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMSplashAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.runtime.HttpClient;
import com.bririvan.sdk.runtime.SdkRuntime;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInAds;

@RunWith(RobolectricTestRunner.class)
public class DMAdSdkTest {
    static final int GDT = UnionDspId.UNION_GDT.getNumber();
    static final int CSJ = UnionDspId.UNION_GROMORE.getNumber();
    static final int KS = UnionDspId.UNION_KUAISHOU.getNumber();
    static final int ZY = UnionDspId.UNION_MOXIU.getNumber();

    Activity activity;
    final Recorder events = new Recorder();

    @Before
    public void setUp() {
        HttpClient.reset();
        StandInAds.reset();
        for (int dsp : new int[]{GDT, CSJ, KS, ZY}) {
            HttpClient.setApp(dsp, "app-" + dsp);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        DMAdSdk.InstanceHolder.instance.initialized = false;
        DMAdSdk.getInstance().init(RuntimeEnvironment.getApplication(), new DMConfig());
        idle();
    }

    @After
    public void tearDown() {
        HttpClient.reset();
        StandInAds.reset();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The media code id served by these channels, each at its eCPM (fen) and profit rate. */
    static DMAdConfig code(String codeId, Object... dspEcpmRate) {
        for (int i = 0; i < dspEcpmRate.length; i += 3) {
            String position = (codeId.hashCode() & 0xffff) + "0" + dspEcpmRate[i];
            HttpClient.setPosition(codeId, (Integer) dspEcpmRate[i], position, (Integer) dspEcpmRate[i + 2]);
            StandInAds.fill(position, (Integer) dspEcpmRate[i + 1]);
        }
        return new DMAdConfig().setCodeId(codeId);
    }

    static void reinit() {
        DMAdSdk.InstanceHolder.instance.initialized = false;
        DMAdSdk.getInstance().init(RuntimeEnvironment.getApplication(), null);
        idle();
    }

    @Test
    public void initRegistersChannelsReportsAndSendsHeartbeat() {
        assertTrue(DMAdSdk.getInstance().isInitSuccess());
        List<Integer> dsps = new ArrayList<>();
        CoreManager.getInstance().getChannels().forEach(c -> dsps.add(c.getDspId()));
        assertEquals(List.of(GDT, CSJ, KS, ZY), dsps);
        String logs = String.join("\n", HttpClient.logs());
        assertTrue(logs, logs.contains("init=1001"));
        assertTrue(logs, logs.contains("init=1003 dsp=" + CSJ));
        assertTrue(logs, logs.contains("init=1002 dsp=" + CSJ));
        assertEquals(1, HttpClient.heartbeats().size());
        assertEquals(SdkRuntime.getBootUid(), HttpClient.heartbeats().get(0).getBootUid());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), HttpClient.heartbeats().get(0).getApp().getPackageName());
    }

    @Test
    public void rewardVideoBidsAcrossChannelsRendersAndShowsTheWinner() {
        DMAdConfig config = code("reward", GDT, 500, 10, CSJ, 300, 0);
        reinit();
        DMAdSdk.getInstance().loadRewardVideoAdTemplate(activity, config, events);
        idle();
        assertEquals(List.of("loaded"), events.names);
        assertEquals(450, events.ad.getBidPrice());
        events.ad.startRender();
        idle();
        assertEquals("rendered", events.last());
        events.ad.setRewardAdListener(events);
        events.ad.showRewardVideoAd(activity);
        idle();
        assertTrue(events.names.toString(), events.names.containsAll(List.of("show", "reward")));
        assertTrue(String.join("\n", HttpClient.logs()).contains("event=bidLoss type=reward code=reward"));
    }

    static final class Recorder implements DMRewardAdListener, DMSplashAdListener, DMLoadTemplateAdListener,
            DMTemplateAd.RewardAdListener, DMTemplateAd.AdInteractionListener, DMTemplateAd.SplashAdListener {
        final List<String> names = new ArrayList<>();
        DMTemplateAd ad;
        String error;

        String last() {
            return names.get(names.size() - 1);
        }

        @Override
        public void onLoadSuccess(DMTemplateAd templateAd) {
            ad = templateAd;
            names.add("loaded");
        }

        @Override
        public void onSuccess(DMTemplateAd templateAd) {
            onLoadSuccess(templateAd);
        }

        @Override
        public void onLoadFail(int code, String msg) {
            error = code + " " + msg;
            names.add("failed");
        }

        @Override
        public void onFailed(int code, String msg) {
            onLoadFail(code, msg);
        }

        @Override
        public void onRenderSuccess(DMTemplateAd templateAd) {
            names.add("rendered");
        }

        @Override
        public void onRenderSuccess() {
            names.add("rendered");
        }

        @Override
        public void onRenderFail(int code, String msg) {
            names.add("renderFail");
        }

        @Override
        public void onAdShow() {
            names.add("show");
        }

        @Override
        public void onAdClick() {
            names.add("click");
        }

        @Override
        public void onAdClose() {
            names.add("close");
        }

        @Override
        public void onAdClose(int type) {
            names.add("close");
        }

        @Override
        public void onVideoComplete() {
            names.add("complete");
        }

        @Override
        public void onSkipVideo() {
            names.add("skip");
        }

        @Override
        public void onVideoError() {
            names.add("videoError");
        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extra) {
            names.add("reward");
        }
    }
}
