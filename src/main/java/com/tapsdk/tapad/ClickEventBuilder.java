/*
 * Builds the parameter map for an ad click event on top of AdEventParams and checks request_id,
 * track_id, ad_type and timestamp before producing the map. The with* methods wrap the inherited
 * setters but return ClickEventBuilder, so calls can chain without casts.
 */
package com.tapsdk.tapad;

import java.util.HashMap;

/**
 * 广告点击的参数构造函数
 */
public final class ClickEventBuilder extends AdEventParams {

    @Override
    public final HashMap<String, Object> toMap() {
        checkRequired("request_id", "track_id", "ad_type", "timestamp");
        return super.toMap();
    }

    public final ClickEventBuilder withAdType(AdType adType) {
        super.setAdType(adType);
        return this;
    }

    /**
     * The overriding setters return this but are typed as AdEventParams; a chain that must keep
     * the ClickEventBuilder type uses the with* variants.
     */
    @Override
    public final AdEventParams setAdType(AdType adType) {
        super.setAdType(adType);
        return this;
    }

    @Override
    public final AdEventParams setTrackId(String trackId) {
        super.setTrackId(trackId);
        return this;
    }

    @Override
    public final AdEventParams setRequestId(String requestId) {
        super.setRequestId(requestId);
        return this;
    }

    public final ClickEventBuilder withRequestId(String requestId) {
        super.setRequestId(requestId);
        return this;
    }

    public final ClickEventBuilder withTrackId(String trackId) {
        super.setTrackId(trackId);
        return this;
    }

}
