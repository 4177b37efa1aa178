/*
 * Stand-in for the DM SDK's link to its own server (not the real one; the code names no server).
 * It answers in this process: the config (app id per channel, channel positions per media code
 * id with the profit rate, and for GroMore the position's eCPM from standin.StandInAds as "ext"),
 * the heartbeat (a Heartbeat.HeartbeatResponse for each HeartbeatRequest), the SDK's own ads (a
 * DMAdsApi.RTBAdsResponseInfo with one ad at the StandInAds eCPM of the media code id, when it
 * fills; its video is -Ddm.standin.video, none when unset), and it keeps the log lines it is sent. Set it up with setApp/setPosition, or -Ddm.server.config=<json file> holding
 * the config as the client reads it.
 */
package com.bririvan.sdk.runtime;

import android.content.Context;

import com.bririvan.sdk.common.proto.DMAdsApi;
import com.bririvan.sdk.common.proto.Heartbeat;
import com.bririvan.sdk.common.proto.Status;
import com.bririvan.sdk.common.proto.UnionConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandInAds;

public class HttpClient {
    private static JSONObject config = emptyConfig();
    private static final List<String> LOGS = Collections.synchronizedList(new ArrayList<>());
    private static final List<Heartbeat.HeartbeatRequest> HEARTBEATS = Collections.synchronizedList(new ArrayList<>());

    public static synchronized void setApp(int dspId, String appId) {
        try {
            config.getJSONObject("apps").put(String.valueOf(dspId), appId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void setPosition(String codeId, int dspId, String positionId, int profitRate) {
        try {
            JSONObject positions = config.getJSONObject("positions");
            if (!positions.has(codeId)) {
                positions.put(codeId, new JSONArray());
            }
            positions.getJSONArray(codeId).put(new JSONObject().put("dsp", dspId).put("position", positionId).put("profitRate", profitRate));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void reset() {
        config = emptyConfig();
        LOGS.clear();
        HEARTBEATS.clear();
    }

    public static List<String> logs() {
        return LOGS;
    }

    public static List<Heartbeat.HeartbeatRequest> heartbeats() {
        return HEARTBEATS;
    }

    public void init(Context context) {
    }

    public synchronized String fetchConfig(String bootUid, String packageName) throws Exception {
        String file = System.getProperty("dm.server.config");
        JSONObject answer = new JSONObject(file != null
                ? new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8) : config.toString());
        JSONObject positions = answer.optJSONObject("positions");
        if (positions != null) {
            for (java.util.Iterator<String> it = positions.keys(); it.hasNext(); ) {
                JSONArray list = positions.getJSONArray(it.next());
                for (int i = 0; i < list.length(); i++) {
                    JSONObject p = list.getJSONObject(i);
                    if (p.getInt("dsp") == UnionConfig.UnionDspId.UNION_GROMORE.getNumber()) {
                        p.put("ext", String.valueOf((long) StandInAds.ecpm(p.optString("position"))));
                    }
                }
            }
        }
        return answer.toString();
    }

    public byte[] heartbeat(byte[] body) throws Exception {
        Heartbeat.HeartbeatRequest request = Heartbeat.HeartbeatRequest.parseFrom(body);
        HEARTBEATS.add(request);
        boolean complete = !request.getBootUid().isEmpty() && !request.getRequestId().isEmpty();
        return Heartbeat.HeartbeatResponse.newBuilder()
                .setCode(complete ? Status.StatusCode.OK : Status.StatusCode.REQUIRED_FILED_MISS_ERROR)
                .setMsg(complete ? "ok" : "boot_uid or request_id missing")
                .setRequestId(request.getRequestId())
                .build().toByteArray();
    }

    public byte[] fetchAds(String codeId) {
        DMAdsApi.RTBAdsResponseInfo.Builder response = DMAdsApi.RTBAdsResponseInfo.newBuilder();
        if (StandInAds.fills(codeId)) {
            response.addSeat(DMAdsApi.RTBAdsResponseInfo.Seat.newBuilder().addAd(DMAdsApi.RTBAdsResponseInfo.Seat.Ad.newBuilder()
                    .setAdId(codeId + "-" + System.nanoTime())
                    .setTitle("Ad " + codeId)
                    .setDesc("Stand-in ad of " + codeId)
                    .setVideoUrl(System.getProperty("dm.standin.video", ""))
                    .setPrice((long) StandInAds.ecpm(codeId))
                    .build()).build());
        }
        return response.build().toByteArray();
    }

    public void postLogs(List<String> lines) {
        LOGS.addAll(lines);
    }

    private static JSONObject emptyConfig() {
        try {
            return new JSONObject().put("version", "standin-1").put("apps", new JSONObject()).put("positions", new JSONObject());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
