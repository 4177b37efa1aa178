/*
 * Collects static helpers used across the platform layer: checking activity liveness, reading
 * device ids, measuring the screen and converting between dp and px. The OAID is cached in a
 * static field after the first non-empty lookup. The screen size helpers use the display's real
 * metrics and fall back to 720 by 1280 when the lookup fails.
 */
package com.bririvan.sdk.platform.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.bririvan.sdk.util.CommonUtils;
import com.bririvan.sdk.util.LogUtils2;

public class OpenUtils {


    /**
     * Returns true only when the activity is non-null and neither destroyed nor finishing.
     */
    public static boolean checkActivity(Activity activity) {
        return activity != null && !activity.isDestroyed() && !activity.isFinishing();
    }

    public static String getAndroidId(Context context) {
        return CommonUtils.getAndroidId(context);
    }

    /**
     * Acts as a cache. While it is null or empty, each getOAID call queries CommonUtils again, so
     * an empty result is looked up anew every time.
     */
    public static String oaid;

    public static String getOAID(Context context) {
        if(TextUtils.isEmpty(oaid)){
            oaid = CommonUtils.getOaid(context);
        }
        return oaid;
    }

    public static int getScreenWidth(Context context) {
        // This default is returned if the WindowManager or Display is null or any step throws.
        // getRealMetrics reports the full display, including areas covered by system bars.
        int width = 720;
        try {
            WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Display disp = wm.getDefaultDisplay();
                if (disp != null) {
                    DisplayMetrics dm = new DisplayMetrics();
                    disp.getRealMetrics(dm);
                    width = dm.widthPixels;
                }
            }
        } catch (Throwable e) {
            LogUtils2.error("获取屏幕分辨率宽度出现异常,使用默认分辨率.");
        }
        return width;
    }

    public static int getScreenHeight(Context context) {
        // The same fallback rule applies here, with 1280 as the default height.
        int height = 1280;
        try {
            WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Display disp = wm.getDefaultDisplay();
                if (disp != null) {
                    DisplayMetrics dm = new DisplayMetrics();
                    disp.getRealMetrics(dm);
                    height = dm.heightPixels;
                }
            }

        } catch (Throwable e) {
            LogUtils2.error("获取屏幕分辨率高度出现异常,使用默认分辨率.");
        }
        return height;
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel. For example,
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        float scaleF;
        // A zero or negative density is treated as 1, which avoids dividing by zero. For example,
        // 300px at density 3.0 gives 100 + 0.5, which truncates to 100.
        if (scale <= 0) {
            scaleF = 1.0f;
        } else {
            scaleF = scale;
        }
        return (int) (pxValue / scaleF + 0.5f);
    }

    /**
     * Any orientation other than portrait, including undefined, counts as not vertical.
     */
    public static boolean isVertical(Context context) {
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }
}
