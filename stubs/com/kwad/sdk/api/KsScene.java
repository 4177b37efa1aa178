/*
 * Stand-in for the Kuaishou (KS) ad SDK, not the real one: an ad request (position id and
 * reward callback data, which the stand-in does not use).
 */
package com.kwad.sdk.api;

import java.util.Map;

public final class KsScene {
    private final long posId;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public static final class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder rewardCallbackExtraData(Map<String, String> data) {
            return this;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
