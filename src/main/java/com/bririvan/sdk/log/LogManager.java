/*
 * A process-wide singleton turns init steps and other lines into log strings tagged with the
 * current session id, and hands them to the runtime LogStore. That store decides whether each line
 * is held or sent. Init lines also go to the local log first.
 */
package com.bririvan.sdk.log;

import android.content.Context;

import com.bririvan.sdk.runtime.SdkRuntime;
import com.bririvan.sdk.util.CommonUtils;
import com.bririvan.sdk.util.LogUtils2;

/**
 * The SDK's reports to the DM server: init logs (1001 start, 1003 channel init start, 1002
 * channel init success) and ad events, each tagged with the session id.
 */
public class LogManager {
    private static final LogManager INSTANCE = new LogManager();
    /**
     * Empty until refreshSessionId runs, so lines posted earlier carry "session=" with nothing
     * after it; volatile so a new id is seen by every thread that posts.
     */
    public volatile String sessionId = "";

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public void refreshSessionId() {
        sessionId = CommonUtils.generateUuid();
    }

    /**
     * Init lines not tied to one channel are reported with dsp id 0.
     */
    public void reportInit(Context context, int code, String msg) {
        postInitLog(context, code, 0, msg);
    }

    public void postInitLog(Context context, int code, int dspId, String msg) {
        LogUtils2.info("init " + code + " dsp=" + dspId + " " + msg);
        postLog("init=" + code + " dsp=" + dspId + " msg=" + msg);
    }

    /**
     * Holds no state of its own: LogStore keeps the line until its start and sends it straight
     * away after that.
     */
    public void postLog(String line) {
        SdkRuntime.getStore().add("session=" + sessionId + " " + line);
    }
}
