package com.valnolix.ads.common.utils;

import com.valnolix.ads.core.modle.AdRecord;

/**
 * Holds the ad record that download events refer to.
 * */
public final class AdDownloadListener {
    
    /**
     * Set once in the constructor; it is not checked for null.
     */
    public final AdRecord model;

    public AdDownloadListener(AdRecord model) {
        this.model = model;
    }
}
