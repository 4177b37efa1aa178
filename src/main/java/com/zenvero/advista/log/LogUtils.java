/*
 * Collects ad-event failures as JSON rows in LogDatabase and later posts them to the log API from
 * ThreadPool. report builds and inserts its row on a pool thread, then calls upload even when that
 * failed, so older rows still get sent. upload holds the LogUtils class lock for its whole loop,
 * so uploads started by report and by the SDK's init wait for each other instead of sending the
 * same rows twice. A row is deleted only from its success callback, so a failed post leaves it for
 * the next upload.
 */
package com.zenvero.advista.log;

import android.content.Context;
import android.os.Build;

import com.zenvero.advista.ApiMapping;
import com.zenvero.advista.ThreadPool;
import com.zenvero.advista.database.LogDatabase;
import com.zenvero.advista.sdk.AdvistaSdk;
import com.zenvero.advista.util.DeviceUtils;
import com.zenvero.advista.util.Utils;

import org.json.JSONObject;

/**
 * The SDK's logging: errors go to logcat; ad events are stored in the encrypted {@link LogDatabase}
 * and uploaded to {@link ApiMapping#getAdvistaLogApi()}, each row deleted once the API took it.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void logError(String tag, Throwable throwable) {
        ALog.error(tag, Utils.getStackTraceString(throwable));
    }

    /** Stores a failed ad event (stage, error code and message) and uploads the stored rows. */
    public static void report(Context context, String stage, int ecode, String errMsg) {
        // Only the application context goes into the task, so a passed activity is not kept alive
        // by it.
        Context app = context.getApplicationContext();
        ThreadPool.execute(() -> {
            try {
                JSONObject json = new JSONObject();
                // Before init has stored an app id this is null, and JSONObject drops a null
                // value, so the key is then left out.
                json.put("appid", (String) DeviceUtils.params.get("appid"));
                json.put("androidId", DeviceUtils.getAndroidId(app));
                json.put("apppackage", app.getPackageName());
                json.put("sdkver", AdvistaSdk.SDK_VERSION);
                json.put("make", DeviceUtils.getManufacturer());
                json.put("model", Build.MODEL);
                json.put("brand", Build.BRAND);
                json.put("osv", Build.VERSION.RELEASE);
                json.put("stage", stage);
                json.put("status", "0");
                // Sent as text, e.g. code 4001 becomes "4001".
                json.put("ecode", String.valueOf(ecode));
                json.put("errMsg", errMsg);
                new LogDatabase(app).insertLog(json.toString());
            } catch (Exception e) {
                logError("LogUtils", e);
            }
            upload(app);
        });
    }

    /**
     * Posts the 20 oldest stored rows one after another; a row is deleted when its post succeeded.
     * One upload at a time, so a row is not posted again while its post is in flight.
     */
    public static void upload(Context context) {
        LogDatabase database = new LogDatabase(context);
        ThreadPool.execute(() -> {
            synchronized (LogUtils.class) {
                for (Object row : database.queryLogs()) {
                    LogBean log = (LogBean) row;
                    try {
                        // The stored text is parsed back into the request body; a row that fails
                        // to parse throws, is logged below, and the loop goes on to the next row.
                        new ThreadPool.Task(ApiMapping.getAdvistaLogApi(), new JSONObject(log.getContent())) {
                            @Override
                            public void success(JSONObject data) {
                                database.deleteLog(log.getId());
                            }

                            @Override
                            public void fail(int code, String msg) {
                                // The row is kept and sent again by a later upload.
                                ALog.error("LogUtils", "log upload failed: " + code + " " + msg);
                            }
                        }.run();
                    } catch (Exception e) {
                        logError("LogUtils", e);
                    }
                }
            }
        });
    }
}
