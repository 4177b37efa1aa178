/*
 * Stand-in for the Kuaishou (KS) ad SDK, not the real one: the init / start callback.
 */
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
