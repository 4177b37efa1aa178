/*
 * Collects the SDK's log lines and sends them over the HTTP client. Lines added before start are
 * queued; start flushes the queue and from then on each line is posted as it arrives. start also
 * sends a heartbeat at once and schedules a runnable on the main-thread handler. That runnable
 * sends a heartbeat on a new thread every five minutes. init clears the started flag and cancels
 * that runnable.
 */
package com.bririvan.sdk.runtime;

import android.content.Context;
import android.text.TextUtils;

import com.bririvan.sdk.common.proto.Heartbeat;
import com.bririvan.sdk.common.proto.Status;
import com.bririvan.sdk.config.ProviderConfig;
import com.bririvan.sdk.settings.SdkConfigProvider;
import com.bririvan.sdk.util.CommonUtils;
import com.bririvan.sdk.util.LogUtils2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The SDK's log and event lines: kept until start, then sent to the DM server as they come; start
 * also sends the heartbeat, again every five minutes.
 */
public class LogStore {
    /**
     * 5 × 60 × 1000 = 300000 ms.
     */
    public static final long HEARTBEAT_INTERVAL_MS = 5 * 60 * 1000L;
    /**
     * Guarded by this object's lock; filled only while started is false.
     */
    public final List<String> pending = new ArrayList<>();
    public boolean debug;
    public volatile boolean started;
    /**
     * The last response parsed, kept even when its code or request id did not match.
     */
    public Heartbeat.HeartbeatResponse lastHeartbeat;

    /**
     * Runs on the main thread through the handler: the network call goes to a fresh thread so the
     * main thread is not blocked, and the runnable then posts itself again, which keeps the
     * five-minute loop going.
     */
    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sendHeartbeat();
                }
            }).start();
            SdkRuntime.getAdManager().getHandler().postDelayed(this, HEARTBEAT_INTERVAL_MS);
        }
    };

    /**
     * Removing the runnable stops any loop a previous start set up; lines already queued stay
     * queued.
     */
    public synchronized void init(Context context, boolean debug) {
        this.debug = debug;
        started = false;
        SdkRuntime.getAdManager().getHandler().removeCallbacks(heartbeat);
    }

    /**
     * The flag flip and the copy happen under the lock, so a concurrent add either lands in the
     * copy or sees started and posts by itself; no line is lost or sent twice.
     */
    public void start() {
        List<String> lines;
        synchronized (this) {
            started = true;
            lines = new ArrayList<>(pending);
            pending.clear();
        }
        if (!lines.isEmpty()) {
            // The network post runs outside the lock so adds are not held up by it.
            SdkRuntime.getHttpClient().postLogs(lines);
        }
        // The first heartbeat runs on the calling thread; the repeats come from the scheduled
        // runnable.
        sendHeartbeat();
        SdkRuntime.getAdManager().getHandler().postDelayed(heartbeat, HEARTBEAT_INTERVAL_MS);
    }

    /**
     * Only the check and the queueing need the lock; once started, each line is posted by itself
     * on the caller's thread.
     */
    public void add(String line) {
        synchronized (this) {
            if (!started) {
                pending.add(line);
                return;
            }
        }
        List<String> lines = new ArrayList<>();
        lines.add(line);
        SdkRuntime.getHttpClient().postLogs(lines);
    }

    /**
     * Each call makes a new request id, which sendHeartbeat matches against the answer. The time
     * is formatted in the device's time zone with US digits, and requestTimeTs holds the same
     * instant in milliseconds.
     */
    public Heartbeat.HeartbeatRequest buildHeartbeat() {
        long now = System.currentTimeMillis();
        return Heartbeat.HeartbeatRequest.newBuilder()
                .setSdkVersion(SdkConfigProvider.getConfig().getSdkVersion())
                .setIsDebug(debug)
                .setBootUid(SdkRuntime.getBootUid())
                .setRequestId(CommonUtils.generateUuid())
                .setDevice(SdkRuntime.getDevice().getDevice())
                .setApp(ProviderConfig.getApp())
                .setConfigEffectiveInfo(ConfigManager.getEffectiveInfo())
                .setRequestTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(now)))
                .setRequestTimeTs(now)
                .build();
    }

    public void sendHeartbeat() {
        try {
            Heartbeat.HeartbeatRequest request = buildHeartbeat();
            Heartbeat.HeartbeatResponse response = Heartbeat.HeartbeatResponse.parseFrom(
                    SdkRuntime.getHttpClient().heartbeat(request.toByteArray()));
            // Failure means a non-OK status or an answer whose request id differs from the one
            // sent; it is only logged.
            if (response.getCode() != Status.StatusCode.OK || !TextUtils.equals(response.getRequestId(), request.getRequestId())) {
                LogUtils2.error("心跳失败: " + response.getCode() + " " + response.getMsg());
            }
            // Stored even when the check above failed; when the call throws, the earlier response
            // stays.
            lastHeartbeat = response;
        } catch (Throwable e) {
            LogUtils2.error("心跳异常: " + e);
        }
    }
}
