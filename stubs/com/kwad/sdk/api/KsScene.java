/*
 * Stand-in for the Kuaishou (KS) ad SDK, not the real one: an ad request (position id and
 * reward callback data, which the stand-in does not use).
 */
package com.kwad.sdk.api;

import java.util.Map;

public final class KsScene {
    private final long posId;
    private final int adNum;

    private KsScene(long posId, int adNum) {
        this.posId = posId;
        this.adNum = adNum;
    }

    public long getPosId() {
        return posId;
    }

    /** How many ads a feed or draw load asks for (1 when not set). */
    public int getAdNum() {
        return adNum;
    }

    public static final class Builder {
        private final long posId;
        private int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> data) {
            return this;
        }

        public KsScene build() {
            return new KsScene(posId, adNum);
        }
    }
}
