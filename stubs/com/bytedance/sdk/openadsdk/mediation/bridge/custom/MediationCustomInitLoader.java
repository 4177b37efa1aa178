/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: the base of a custom network's
 * init adapter. The stand-in GroMore runs no custom networks, so callInitSuccess only logs.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

public abstract class MediationCustomInitLoader {
    public abstract String getNetworkSdkVersion();

    public abstract void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> localExtra);

    public final void callInitSuccess() {
        Log.i("StandInGroMore", getClass().getSimpleName() + " init success");
    }
}
