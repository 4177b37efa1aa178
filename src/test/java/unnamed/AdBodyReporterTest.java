package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tosin.sdk.datasource.bean.AddRequestAdBody;
import com.tosin.sdk.datasource.bean.PositionData;
import com.tosin.sdk.datasource.bean.RewardCallbackBody;
import com.tosin.sdk.datasource.bean.SdkEnum;
import com.tosin.sdk.loadAd.model.BinddingData;
import com.tosin.sdk.loadAd.model.LoadAd;
import com.tosin.sdk.utils.AesCbcEncryptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import standin.server.SharedServer;
import standin.server.TosinStandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdBodyReporterTest {
    private Application app;
    private TosinStandInServer server;
    /**
     * Holds whatever the first callback of a load delivers: a PositionData on success or a String
     * message on failure, so tests tell the two outcomes apart with instanceof.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = SharedServer.get();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Both callbacks append to results, and the wait idles the main looper until one has fired, so
     * results.get(0) is that load's outcome.
     */
    private void load(String positionId) throws InterruptedException {
        results.clear();
        AdBodyReporter.INSTANCE.loadAd(false, app, positionId, data -> {
            results.add(data);
            return null;
        }, msg -> {
            results.add(msg);
            return null;
        });
        SharedServer.await(() -> !results.isEmpty());
    }

    @Test
    public void positionConfigIsFetchedThenServedFromTheCache() throws Exception {
        load("20001");
        PositionData data = (PositionData) results.get(0);
        assertEquals(2, data.getFloorPositions().size());
        PositionData.PositionsData first = data.getFloorPositions().get(0);
        assertEquals(SdkEnum.TYPE_CSJ_MEDIA, first.getAdSource());
        assertEquals("csj-reward-1", first.getThirdPositionId());
        assertEquals(500, first.getTargetPrice());
        assertFalse(server.received(TosinStandInServer.POSITION).get(0).get("imei").getAsString().isEmpty());
        // With the server stopped, 20001 still loads because the first call cached its config,
        // while 20002 was never fetched and fails with a String. The finally restarts the server
        // on the same port so later tests can reach it.
        SharedServer.down();
        try {
            load("20001");
            assertEquals("gdt-reward-1", ((PositionData) results.get(0)).getFloorPositions().get(1).getThirdPositionId());
            load("20002");
            assertTrue(results.get(0) instanceof String);
        } finally {
            SharedServer.up();
        }
    }

    @Test
    public void requestReportCarriesTheAppAndTiming() throws Exception {
        AdBodyReporter.INSTANCE.init(app, "10001", "2.0", "1.0.0");
        AdBodyReporter.INSTANCE.requestAd(app, new AddRequestAdBody("t-1", "20001", 2, 1));
        AdBodyReporter.INSTANCE.requestAd(app, new AddRequestAdBody("t-1", "20001", 2, 2));
        List<JsonObject> reports = server.received(TosinStandInServer.REQUEST);
        // The two reports are recorded asynchronously and may arrive in either order, so the next
        // lines pick the start report by requestBehaviorType 1 and take the other as next.
        SharedServer.await(() -> reports.size() == 2);
        JsonObject start = reports.get(0).get("requestBehaviorType").getAsInt() == 1 ? reports.get(0) : reports.get(1);
        JsonObject next = start == reports.get(0) ? reports.get(1) : reports.get(0);
        assertEquals("10001", start.get("appId").getAsString());
        assertEquals("2.0", start.get("appVersion").getAsString());
        assertEquals(DeviceInfoProvider.getInstance().getDeviceId(app), start.get("imei").getAsString());
        // Only the behaviour-2 report carries timing: behaviour 1 sends an empty requestTime,
        // behaviour 2 a yyyy-MM-dd HH:mm:ss time and a non-negative requestTimeConsuming.
        assertEquals("", start.get("requestTime").getAsString());
        assertTrue(next.get("requestTime").getAsString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(Long.parseLong(next.get("requestTimeConsuming").getAsString()) >= 0);
    }

    @Test
    public void rewardCallbackIsSignedEncryptedAndVerified() throws Exception {
        LoadAd loadAd = new LoadAd();
        loadAd.setRewardCallback2(1);
        loadAd.setAdSpaceId("20001");
        loadAd.setAdSource(SdkEnum.TYPE_CSJ_MEDIA);
        loadAd.setCodeId("csj-reward-1");
        loadAd.setUserId("user-7");
        loadAd.setTrackId("t-9");
        loadAd.setExtraData("10 coins");
        loadAd.setRewardSecret("reward-secret-20001");
        // A loader with empty bodies, needed only to reach buildRewardCallbackJson with the LoadAd
        // set above.
        BaseAdLoader loader = new BaseAdLoader() {
            public void onBiddingWin(BinddingData winData, BinddingData bidding) { }
            public void onBiddingFail(BinddingData winData) { }
            public void show() { }
            public void destroy() { }
            public void load(android.content.Context context, LoadAd loadAd) { }
            public boolean isReady() { return true; }
        };
        loader.setLoadAd(loadAd);
        String cipher = loader.buildRewardCallbackJson(app);
        RewardCallbackBody body = new Gson().fromJson(AesCbcEncryptor.getInstance().decrypt(cipher), RewardCallbackBody.class);
        String deviceId = DeviceInfoProvider.getInstance().getDeviceId(app);
        // The expected sign is the SHA-256 of position id, "3", code id, user id, track id, device
        // id and reward secret, concatenated in that order with no separator. The device id is the
        // same one the reporter sends as imei.
        assertEquals(SignUtils.sha256("20001" + "3" + "csj-reward-1" + "user-7" + "t-9" + deviceId + "reward-secret-20001"), body.getSign());
        assertEquals("10 coins", body.getRewardedReward());
        assertNull(body.getTransId());

        // runBlocking on the IO dispatcher calls the suspending upload, handing it the
        // continuation c, and returns the upload's result.
        Object accepted = BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> RewardCallbackUploader.INSTANCE.upload(body, c));
        assertTrue(accepted instanceof SuccessResult);
        assertEquals("sign", "user-7", server.received(TosinStandInServer.REWARD).get(0).get("userId").getAsString());

        // Same timestamp, track and sign as the accepted body, but user-8 instead of user-7. The
        // sign therefore no longer fits the fields, and upload returns a Failure whose message is
        // "bad sign".
        RewardCallbackBody forged = new RewardCallbackBody(body.getTimestamp(), "20001", "3", "csj-reward-1",
                "user-8", "t-9", "10 coins", null, body.getSign());
        Object refused = BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> RewardCallbackUploader.INSTANCE.upload(forged, c));
        assertEquals("bad sign", ((Failure) refused).getException().getMessage());

        // With rewardCallback2 at 0 nothing is signed or encrypted: buildRewardCallbackJson
        // returns the extra data as it is.
        loadAd.setRewardCallback2(0);
        assertEquals("10 coins", loader.buildRewardCallbackJson(app));
    }
}
