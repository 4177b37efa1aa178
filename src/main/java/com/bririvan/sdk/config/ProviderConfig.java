/*
 * Builds the App message from the package name, label and version name, and publishes it through a
 * volatile static. Readers therefore see either the default instance or a fully built App.
 */
package com.bririvan.sdk.config;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.bririvan.sdk.common.proto.MyApp;
import com.bririvan.sdk.util.LogUtils2;

/**
 * The media app as the SDK reports it (package, name, version), read once at init.
 */
public class ProviderConfig {
    /**
     * This holds the default instance until a ProviderConfig is constructed.
     */
    public static volatile MyApp.App app = MyApp.App.getDefaultInstance();

    public ProviderConfig(Context context) {
        MyApp.App.Builder builder = MyApp.App.newBuilder().setPackageName(context.getPackageName());
        // The package name is set before this block, so the built App keeps it even when reading
        // the label or version throws.
        try {
            builder.setAppName(String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())));
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null versionName leaves the version field unset.
            if (info.versionName != null) {
                builder.setAppVersion(info.versionName);
            }
        } catch (Throwable e) {
            LogUtils2.error("读取应用信息异常: " + e);
        }
        app = builder.build();
    }

    public static MyApp.App getApp() {
        return app;
    }
}
