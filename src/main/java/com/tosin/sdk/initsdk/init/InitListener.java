/*
 * Two callbacks that carry the outcome of the SDK start back to the app.
 */
package com.tosin.sdk.initsdk.init;

/** The app's listener of the SDK start: called once, on the main thread. */
public interface InitListener {
    void onSuccess();

    void onInitFail(String msg);
}
