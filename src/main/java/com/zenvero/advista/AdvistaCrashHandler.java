/*
 * Acts as a process-wide uncaught-exception handler. For crashes whose stack trace mentions the
 * SDK's own package, it posts a JSON crash report to a log endpoint and waits up to one second for
 * it. Control then passes to the saved previous handler, or the process is killed when none is
 * saved or the saved one is this handler itself.
 */
package com.zenvero.advista;

import android.content.Context;
import android.os.Build;

import com.zenvero.advista.util.DeviceUtils;
import com.zenvero.advista.util.Utils;

import java.text.SimpleDateFormat;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AdvistaCrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Shared instance; the public constructor still allows other instances to be made.
     */
    public final static AdvistaCrashHandler instance = new AdvistaCrashHandler();    //单例模式

    /**
     * Handler to delegate to after reporting; while it is null, every crash ends in killProcess.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;            //系统默认的UncaughtException处理类

    /**
     * Needed to build the report; when it is null no report is sent, but delegation still happens.
     */
    public Context context;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");        //时间格式化类

    public AdvistaCrashHandler() {
    }

    /**
     * 恢复到系统自带的默认异常处理器
     */
    public final synchronized void restoreDefaultHandler() {
        // Swaps back only while this object is still the installed default, so a handler installed
        // later by other code is left in place.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            if (defaultHandler != null) {
                Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
            }
        }
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
        String ex = Utils.getStackTraceString(e);
        // A report is sent only when the full trace text contains the package name, so crashes
        // from host code alone are not reported.
        if(ex.contains("com.zenvero.advista") && context != null) {
            // Lets the crashing thread wait for the request; success, failure and an exception
            // while building it each count the latch down once.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            try {
                JSONObject json = new JSONObject();
                json.put("appid", (String) DeviceUtils.params.get("appid"));
                json.put("androidId", DeviceUtils.getAndroidId(context));
                json.put("apppackage", context.getPackageName());
                json.put("sdkver", "1.9.2");
                json.put("make", DeviceUtils.getManufacturer());
                json.put("model", Build.MODEL);
                json.put("brand", Build.BRAND);
                json.put("osv", Build.VERSION.RELEASE);
                json.put("stage", "10");
                json.put("status", "0");
                json.put("ecode", "0");
                json.put("errMsg", ex);
                new ThreadPool.Task(
                        ApiMapping.getAdvistaLogApi(),
                        json
                ) {
                    @Override
                    public void success(JSONObject data) {
                        countDownLatch.countDown();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        countDownLatch.countDown();
                    }
                }.start();
            } catch (Exception exception) {
                countDownLatch.countDown();
            }
            try {
                // Bounded wait: a slow or hung request delays the crash by at most one second
                // before delegation.
                countDownLatch.await(1, TimeUnit.SECONDS);
            } catch (InterruptedException e1) {
                // Restores the interrupt flag and falls through to delegation rather than
                // aborting.
                Thread.currentThread().interrupt();
            }
        }
        // The self check stops endless recursion if this instance was saved as its own previous
        // handler.
        if( this.defaultHandler != null && this.defaultHandler != this ) {
            defaultHandler.uncaughtException(t,e);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }


}
