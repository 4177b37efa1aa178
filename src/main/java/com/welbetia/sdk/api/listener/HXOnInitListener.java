/*
 * Receives HXSdk.init's result on the main thread: success, or a code and message.
 */
package com.welbetia.sdk.api.listener;

public interface HXOnInitListener {
    void onSuccess();

    void onFail(int code, String msg);
}
