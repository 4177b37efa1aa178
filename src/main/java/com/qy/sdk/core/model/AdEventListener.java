/*
 * Receives AdEvent messages through dispatchEvent.
 */
package com.qy.sdk.core.model;

public interface AdEventListener {
    void dispatchEvent(AdEvent event);

    void setAdListener(AdEventListener listener);
}
