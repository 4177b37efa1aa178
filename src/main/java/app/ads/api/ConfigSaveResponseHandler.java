/*
 * Saves a config response to ConfigStore only when its code is 0 and its JSON text differs from
 * the lastConfig string passed to the constructor. Any exception, including a missing "code" key,
 * is swallowed, so a bad response leaves the stored config unchanged.
 */
package app.ads.api;

import android.content.Context;
import android.text.TextUtils;

import app.ads.ConfigStore;

import com.selvavio.core.http.impl.JsonObjectResponseHandler;

import org.json.JSONObject;

/**
 * 配置与上次不同时保存新配置
 */
public final class ConfigSaveResponseHandler extends JsonObjectResponseHandler {
    public final String lastConfig;
    public final Context context;

    public ConfigSaveResponseHandler(Context context, String lastConfig) {
        this.lastConfig = lastConfig;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                if (!TextUtils.equals(response.toString(), lastConfig)) {
                    ConfigStore.saveInitConfig(context, response.toString());
                }
            }
        } catch (Exception ignored) {
        }
    }
}
