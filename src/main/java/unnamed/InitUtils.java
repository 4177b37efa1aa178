/*
 * Wraps SDK start-up: a missing id fails at once, otherwise the SDK is configured with the id and
 * mediation, then started. The start result is forwarded to the InitCallback as success, or as a
 * single code-and-message string.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/** Starts the CSJ (GroMore) SDK with the app's CSJ app id. */
public class InitUtils {
    private final Context context;

    public InitUtils(Context context) {
        this.context = context;
    }

    public void initCSJ(String appId, InitCallback callback) {
        // Null and empty ids both fail through the callback without touching the SDK.
        if (appId == null || appId.isEmpty()) {
            callback.failed("no CSJ app id in the app config");
            return;
        }
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).useMediation(true).build());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                callback.success();
            }

            @Override
            public void fail(int code, String msg) {
                callback.failed("code=" + code + " msg=" + msg);
            }
        });
    }

    public interface InitCallback {
        void success();

        void failed(String msg);
    }
}
