/*
 * Tells the host app whether SDK init succeeded, or why it failed.
 */
package com.selvavio.core.api;

import com.selvavio.core.bean.StarsAdError;

/**
 * Result of an SDK init.
 */
public interface InitCallback {
    void onSuccess();

    void onFail(StarsAdError error);
}
