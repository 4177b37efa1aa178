/*
 * Small static helpers shared by the SDK's ad code: random ids, fade transitions, the device ids
 * it may report, view visibility and exposure checks, and a digit test. Both id readers read
 * DMConfig.permissionConfig on every call, so a config that is set or changed later takes effect
 * at once.
 */
package com.bririvan.sdk.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bririvan.sdk.common.config.DMConfig;
import com.bririvan.sdk.common.config.PermissionConfig;

import java.util.UUID;

public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * UUID.toString gives 36 characters, four of them hyphens; removing the hyphens leaves 32 hex
     * characters.
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static void applyFadeTransition(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The media's own value when it hands one in, else the system's, and "" where it forbids it.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // Read once, so both checks below use the same config object.
        PermissionConfig permission = DMConfig.permissionConfig;
        // A value the media supplies wins even when isCanGetAndroidId is false.
        if (permission != null && !TextUtils.isEmpty(permission.getAndroidId())) {
            return permission.getAndroidId();
        }
        // With no config at all, the system value is read.
        if (permission != null && !permission.isCanGetAndroidId()) {
            return "";
        }
        try {
            // A failure or a null result becomes "", so callers never get null.
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * The SDK reads no OAID itself: only the media's value is used.
     */
    public static String getOaid(Context context) {
        PermissionConfig permission = DMConfig.permissionConfig;
        // An empty string from the media passes through unchanged; only null is turned into "".
        if (permission == null || !permission.isCanGetOAID() || permission.getOAID() == null) {
            return "";
        }
        return permission.getOAID();
    }

    public static void show2(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void removeFromParent(View view) {
        // A view with no parent, or whose parent is not a ViewGroup, is left where it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * True when the view is attached, shown and at least partly on screen.
     */
    public static boolean isViewExposed(View view, String logPrefix) {
        if (view == null || !view.isAttachedToWindow() || !view.isShown()) {
            LogUtils2.info(logPrefix + "广告view不可见");
            return false;
        }
        // False when the view is entirely clipped or scrolled off; this branch writes no log line.
        return view.getGlobalVisibleRect(new Rect());
    }

    public static boolean isNumeric(String text) {
        // Only ASCII digits count: "42" passes, while "-1", "4.2", "" and null fail.
        return !TextUtils.isEmpty(text) && text.matches("\\d+");
    }
}
