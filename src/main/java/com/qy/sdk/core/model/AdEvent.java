/*
 * A read-only view of one event passed to AdEventListener.dispatchEvent.
 */
package com.qy.sdk.core.model;

/**
 * An ad event: 101 loaded, 102 error (with getError()), 103 shown, 104 clicked, 105 closed,
 * 112 with data, 114.
 */
public interface AdEvent {
    int getType();

    Object getData();

    AdError2 getError();
}
