/*
 * The methods a qy ad loader offers: load fetches an ad, isReady tells whether show can display
 * it, and events go out as AdEvent messages.
 */
package com.qy.sdk.core.api;

import com.qy.sdk.core.model.AdEventListener;

/**
 * An ad loader of the qy SDK: load, then show the ad when ready; it reports through AdEvents.
 */
public interface AdLoader2 {
    void prepare();

    void load();

    void loadAgain();

    boolean isReady();

    void show();

    void destroy();

    /**
     * The price the loaded ad came with.
     */
    int getECPM();

    void setBidECPM(int ecpm);

    void onStatus(int status, int value);

    void onReport(int type, int value, String message);

    void setDownloadConfirmListener(AdEventListener listener);

    void dispatchAdEvent(AdDispatchEvent event);
}
