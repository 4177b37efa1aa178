/*
 * Builds string-keyed maps of context for ad click tracking: where the view sits on screen and how
 * big it is, screen size, install state, download and button state, and interaction type.
 * getViewParams and getDownloadParams collect the basic values. getAdParams and getButtonParams
 * merge their output with putAll and add keys taken from the ad, so when two steps put the same
 * key, the later value wins. Every method returns a new map that may be empty but is never null.
 * Failures inside the view and download collectors are swallowed, and any keys already put stay in
 * the map.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tapsdk.tapad.model.entities.AdInfo;

import java.util.HashMap;

/**
 * 广告追踪参数收集工具类
 * 自动收集各种上下文参数用于广告点击追踪
 */
public final class AdTrackParams {

    /**
     * 收集 View 相关参数
     * - click_x, click_y: View 中心点在屏幕上的位置
     * - view_width_px, view_height_px: View 的实际像素尺寸
     * - screen_width, screen_height: 屏幕尺寸
     */
    @NonNull
    public static HashMap<String, Object> getViewParams(@NonNull View view) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            // 获取 View 在屏幕上的位置
            int[] locationOnScreen = new int[2];
            // getLocationOnScreen fills the array with the view's top-left corner in screen
            // pixels. Before layout, getWidth and getHeight return 0, so the centre computed below
            // is just that corner.
            view.getLocationOnScreen(locationOnScreen);

            // 获取 View 尺寸
            int viewWidth = view.getWidth();
            int viewHeight = view.getHeight();

            // 计算 View 中心在屏幕上的位置
            int clickX = locationOnScreen[0] + viewWidth / 2;
            int clickY = locationOnScreen[1] + viewHeight / 2;

            params.put("click_x", clickX);
            params.put("click_y", clickY);
            params.put("view_width_px", viewWidth);
            params.put("view_height_px", viewHeight);

            // 获取屏幕尺寸
            Context context = view.getContext();
            // Screen size comes from the view context's resources. These two keys are absent when
            // the context is null or when an earlier step threw.
            if (context != null) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                params.put("screen_width", metrics.widthPixels);
                params.put("screen_height", metrics.heightPixels);
            }
        } catch (Exception e) {
            // 静默失败
        }
        return params;
    }

    /**
     * 收集广告基础信息参数
     * - app_installed: 应用是否已安装
     */
    @NonNull
    public static HashMap<String, Object> getAdParams(
            @Nullable View view,
            @Nullable AdInfo adInfo,
            @NonNull Context context) {
        HashMap<String, Object> params = new HashMap<>();

        // 如果提供了 View，收集位置信息
        if (view != null) {
            // Only the geometry keys from getViewParams are merged here; no button text or state
            // is collected.
            params.putAll(getViewParams(view));
        }

        // 如果提供了 AdInfo，检查应用是否已安装
        if (adInfo != null && adInfo.appInfo != null) {
            String packageName = adInfo.appInfo.packageName;
            // app_installed is put only when both adInfo and its appInfo are present. Unlike
            // getButtonParams, the package name itself is not added.
            boolean installed = AppInstallChecker.isInstalled(context, packageName);
            params.put("app_installed", installed);
        }

        return params;
    }

    /**
     * 收集下载状态参数
     * - download_state: 下载状态
     * - is_downloading: 是否正在下载 (如果适用)
     */
    @NonNull
    public static HashMap<String, Object> getDownloadParams(@Nullable DownloadPresenter downloadPresenter) {
        HashMap<String, Object> params = new HashMap<>();

        if (downloadPresenter == null) {
            return params;
        }

        try {
            int downloadStatus = downloadPresenter.getDownloadStatus();
            // DownloadStatusFormatter maps the numeric status to a name, which is then lowercased.
            // If this throws, the map stays empty.
            String stateString = DownloadStatusFormatter.format(downloadStatus).toLowerCase();
            params.put("download_state", stateString);

            // Only status 2 adds is_downloading=true; for any other status the key is absent
            // rather than false.
            if (downloadStatus == 2) {
                params.put("is_downloading", true);
            }
        } catch (Exception e) {
            // 静默失败
        }

        return params;
    }

    /**
     * 收集完整的按钮参数（包含所有可用信息）
     */
    @NonNull
    public static HashMap<String, Object> getButtonParams(
            @Nullable TextView textView,
            @Nullable DownloadButton downloadButton,
            @Nullable DownloadPresenter downloadPresenter,
            @Nullable AdInfo adInfo,
            @NonNull Context context) {
        HashMap<String, Object> params = new HashMap<>();

        // 收集 View 相关参数
        if (textView != null) {
            params.putAll(getViewParams(textView));

            // 收集按钮文本
            CharSequence text = textView.getText();
            // A null or empty text leaves button_text out of the map.
            String textStr = text != null ? text.toString() : "";
            if (!textStr.isEmpty()) {
                params.put("button_text", textStr);
            }
        }

        // 收集按钮状态
        if (downloadButton != null) {
            try {
                // button_state is the lowercased name of the button's current enum constant, and
                // is skipped when the state is null.
                DownloadButton.ButtonState state = downloadButton.state;
                if (state != null) {
                    params.put("button_state", state.name().toLowerCase());
                }
            } catch (Exception e) {
                // 静默失败
            }
        }

        // 收集下载状态
        if (downloadPresenter != null) {
            params.putAll(getDownloadParams(downloadPresenter));
        }

        // 收集广告参数
        if (adInfo != null && adInfo.appInfo != null) {
            // These three keys come from the ad's app info. app_installed is checked again on each
            // call, and has_cached_apk is whatever AdInstallChecker.hasCachedApk reports for this
            // context and ad.
            params.put("app_package", adInfo.appInfo.packageName);
            params.put("app_installed", AppInstallChecker.isInstalled(context, adInfo.appInfo.packageName));
            params.put("has_cached_apk", AdInstallChecker.hasCachedApk(context, adInfo));
        }

        return params;
    }

    /**
     * 收集广告交互类型参数
     * - interaction_type: 交互类型 ("download", "deeplink", "h5", "miniprogram", "unknown")
     * @param adInfo 广告信息
     * @return 包含交互类型的参数 Map
     */
    @NonNull
    public static HashMap<String, Object> getInteractionParams(@Nullable AdInfo adInfo) {
        HashMap<String, Object> params = new HashMap<>();

        if (adInfo == null) {
            return params;
        }

        // 检查按钮交互信息，其次检查 View 交互信息
        int interactionType = 0;

        // Button interaction info takes precedence. When btnInteractionInfo is non-null, its type
        // is used even if it is 0, and viewInteractionInfo is then not consulted.
        if (adInfo.btnInteractionInfo != null) {
            interactionType = adInfo.btnInteractionInfo.interactionType;
        } else if (adInfo.viewInteractionInfo != null) {
            interactionType = adInfo.viewInteractionInfo.interactionType;
        }

        // 将交互类型转换为字符串
        if (interactionType > 0) {
            String interactionTypeStr;
            switch (interactionType) {
                case 1:
                    interactionTypeStr = "download";
                    break;
                case 2:
                    interactionTypeStr = "deeplink";
                    break;
                case 3:
                    interactionTypeStr = "h5";
                    break;
                case 4:
                    interactionTypeStr = "miniprogram";
                    break;
                default:
                    interactionTypeStr = "unknown";
                    break;
            }
            params.put("interaction_type", interactionTypeStr);
        }

        return params;
    }
}
