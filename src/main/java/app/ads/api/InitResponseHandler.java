/*
 * Handles the reply to the init request. A code of 0 saves the raw JSON to ConfigStore and then
 * passes the reply to sdkManager.handleInitSuccess. Any other code, a parsing exception or a
 * network failure ends in handleInitError with the same callback.
 */
package app.ads.api;

import android.content.Context;

import app.ads.ConfigStore;

import com.selvavio.core.api.InitCallback;
import com.selvavio.core.bean.StarsAdError;
import com.selvavio.core.http.impl.JsonObjectResponseHandler;
import com.selvavio.core.logging.Timber;

import org.json.JSONObject;

/**
 * SDK初始化请求的响应处理
 */
public final class InitResponseHandler extends JsonObjectResponseHandler {
    public final SdkConfig2 sdkManager;
    public final Context appContext;
    public final InitCallback callback;

    public InitResponseHandler(SdkConfig2 sdkManager, Context appContext, InitCallback callback) {
        this.sdkManager = sdkManager;
        this.appContext = appContext;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                // The config is saved before handleInitSuccess runs, so it is stored even if that
                // handler throws. Such a throw lands in the catch below and also reports an init
                // error.
                ConfigStore.saveInitConfig(appContext, response.toString());
                sdkManager.handleInitSuccess(response, callback);
            } else {
                sdkManager.handleInitError(new StarsAdError(String.valueOf(response.getInt("code")), response.getString("message")), callback);
            }
        } catch (Exception ex) {
            Timber.e(ex);
            // Both local failure paths use code "9900" and differ only in their message: this one
            // covers a parse failure, the one in onFailure a request failure.
            sdkManager.handleInitError(new StarsAdError("9900", "初始化失败,请联系技术处理"), callback);
        }
    }

    @Override
    public void onFailure(final Throwable error) {
        Timber.e(error);
        sdkManager.handleInitError(new StarsAdError("9900", "初始化失败,请检查参数和设备网络情况并校准时间"), callback);
    }
}
