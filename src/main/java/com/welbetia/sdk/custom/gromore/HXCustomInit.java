/*
 * Initializes the HX SDK for mediation. getNetworkSdkVersion reports the HX SDK version.
 * initializeADN builds a config from the mediation app id on a pool thread, registers a result
 * listener, and then starts init, so that a successful init reaches callInitSuccess.
 */
package com.welbetia.sdk.custom.gromore;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.welbetia.sdk.api.HXConfig;
import com.welbetia.sdk.api.HXSdk;
import com.welbetia.sdk.api.listener.HXOnInitListener;

import java.util.Map;

public class HXCustomInit extends MediationCustomInitLoader {

    @Override
    public String getNetworkSdkVersion() {

        return HXSdk.getSDKVersion();
    }

    @Override
    public void initializeADN(Context context, MediationCustomInitConfig adapterConfig, Map<String, Object> customLocalExtra) {

        // Work runs on a pool thread, so initializeADN returns before init completes.
        ThreadUtils.runOnThreadPool(() -> {
            HXConfig l2Config = new HXConfig.Builder()
                    .setAppId(adapterConfig.getAppId())
                    .build();
            // The listener is registered before init is called, so it is already in place when
            // init reports its result.
            HXSdk.getInstance().setOnInitListener(new HXOnInitListener() {
                @Override
                public void onFail(int errorCode, String errorMsg) {

                }

                @Override
                public void onSuccess() {
                    callInitSuccess();
                }
            });
            // The application context is passed, not the context given to initializeADN.
            HXSdk.getInstance().init(context.getApplicationContext(), l2Config);

        });

    }
}
