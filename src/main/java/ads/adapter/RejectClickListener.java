/*
 * Holds the adapter, the SY init config, the callback and the app id until run is called.
 */
package ads.adapter;

import android.app.Activity;

import com.selvavio.sy.SYAdSdk;
import com.selvavio.sy.api.SYAdInitConfig;

import ads.loader.AdBaseController;
import app.common.AdRequestInfo;
import app.common.Instances;

/**
 * Sets the SY SDK up on the main thread for AdInitializer.initSdk, then reports to the callback.
 */
public final class RejectClickListener implements Runnable {
    public final AdBaseController adLoader;
    public final SYAdInitConfig config;
    public final AdLoadCallback callback;
    public final String appId;

    public RejectClickListener(AdBaseController adLoader, SYAdInitConfig config, AdLoadCallback callback,
                               String appId) {
        this.adLoader = adLoader;
        this.config = config;
        this.callback = callback;
        this.appId = appId;
    }

    @Override
    public void run() {
        Activity activity = adLoader.getActivity();
        // The application context is passed, not the activity; when the adapter has no activity
        // left, null is passed and the init call decides.
        if (!SYAdSdk.init(activity == null ? null : activity.getApplicationContext(), config)) {
            // A failed init reports 9902 and leaves the shared request info untouched.
            callback.onError("9902", "initAD failed");
            return;
        }
        // Written only after init returned true, so initialized=true means the SDK is set up with
        // this appId.
        AdRequestInfo info = Instances.instance;
        info.appId = appId;
        info.initialized = true;
        callback.success();
    }
}
