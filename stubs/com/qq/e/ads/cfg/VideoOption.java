/*
 * Stand-in for the GDT ad SDK, not the real one: video play options. The stand-in
 * ads play no video, so the options are taken and not used.
 */
package com.qq.e.ads.cfg;

public final class VideoOption {
    /**
     * GDT's builder keeps these settings; this one drops them.
     */
    public static final class Builder {
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
