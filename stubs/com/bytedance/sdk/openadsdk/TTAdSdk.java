/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: the SDK entry. init keeps the
 * config and the mediation privacy answers its custom controller gives, start creates each
 * configured custom network's init class by name and starts it, then answers success
 * on the main looper, and getAdManager hands out the stand-in ad manager, whose loads answer
 * from standin.StandInAds and the configured custom loaders.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

import java.util.HashMap;
import java.util.Map;

import standin.StandInAds;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static Context context;
    private static IMediationPrivacyConfig privacyConfig;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        TTAdSdk.context = context.getApplicationContext();
        config = adConfig;
        privacyConfig = adConfig.customController == null ? null : adConfig.customController.getMediationPrivacyConfig();
    }

    /** The mediation privacy answers the custom controller gave at init (null without one). */
    public static IMediationPrivacyConfig getMediationPrivacyConfig() {
        return privacyConfig;
    }

    public static void start(Callback callback) {
        if (config != null) {
            for (Map.Entry<String, String> adn : config.customInits.entrySet()) {
                MediationCustomInitLoader init = create(adn.getKey());
                init.initializeADN(context, new MediationCustomInitConfig(adn.getValue()), new HashMap<>());
            }
        }
        StandInAds.post(() -> {
            if (config == null) {
                callback.fail(4000, "init was not called");
            } else {
                callback.success();
            }
        });
    }

    public static TTAdManager getAdManager() {
        return StandInAdNative::new;
    }

    /** The custom loader class and network slot id configured for a code id, or null. */
    static String[] customSlot(String codeId) {
        return config == null ? null : config.customSlots.get(codeId);
    }

    /** Creates a custom network's class by name, as GroMore does from its console config. */
    @SuppressWarnings("unchecked")
    static <T> T create(String className) {
        try {
            return (T) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("custom network class " + className, e);
        }
    }
}
