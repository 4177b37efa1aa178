/*
 * Stand-in for the Kuaishou (KS) ad SDK, not the real one: how a video is shown (landscape or
 * not); the stand-in's plain view fills the activity either way.
 */
package com.kwad.sdk.api;

public final class KsVideoPlayConfig {
    public static final class Builder {
        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
