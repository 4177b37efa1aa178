/*
 * Requests dark status bar icons for an activity. On devices whose manufacturer is Xiaomi or Meizu
 * it first tries vendor window hooks found by reflection. It then sets the standard
 * light-status-bar flag on every device. Each vendor step catches and logs its own failure, so a
 * missing hidden class, field or method still falls through to the standard flag.
 */
package com.valnolix.ads.common.utils;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Sets dark status bar icons for an Activity.
 */
public abstract class StatusBarDarkModeUtil {

    /**
     * Set dark status bar icon mode (supports Meizu, Xiaomi mobile phones and Android 6.0+)
     */
    public static void setStatusBarDarkMode(Activity activity){
        // Returns before touching the window.
        if (activity == null || activity.isFinishing()) {
            Log.w("ValnoLixStatusBarUtil", "Activity is null or finishing, skip setStatusBarMode");
            return;
        }
        //Set MIUI statusbar
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            try {
                Class<?> clz = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // The field is static, so the argument passed to getInt is ignored.
                int darkModeFlag = clz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(clz);
                Method extraFlagField = activity.getWindow().getClass().getMethod("setExtraFlags", int.class, int.class);
                extraFlagField.invoke(activity.getWindow(), darkModeFlag, darkModeFlag);
            } catch (Exception e) {
                Log.w("ValnoLixStatusBarUtil", "Set MIUI dark mode failed: " + e.getMessage());
            }
        }
        //Set statusbar on Meizu device
        if ("Meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
            try {
                WindowManager.LayoutParams winParams = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(winParams);
                // OR-ing sets only the dark-icon bit and keeps any other bits already in
                // meizuFlags; setAttributes applies the changed params to the window.
                value |= bit;
                meizuFlags.setInt(winParams, value);
                activity.getWindow().setAttributes(winParams);
            } catch (Exception e) {
                Log.w("ValnoLixStatusBarUtil", "Set Flyme dark mode failed: " + e.getMessage());
            }
        }
        //Set statusbar
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
