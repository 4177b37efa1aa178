/*
 * Stand-in for the iQiyi ad SDK, not the real one: an ad request: the code id (mute,
 * orientation and countdown style are taken and not used).
 */
package com.mcto.sspsdk;

public final class QyAdSlot {
    private String codeId;

    public String getCodeId() {
        return codeId;
    }

    public static Builder newQyAwardAdSlot() {
        return new Builder();
    }

    public static Builder newQySplashAdSlot() {
        return new Builder();
    }

    public static final class Builder {
        private final QyAdSlot slot = new QyAdSlot();

        public Builder codeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder isMute(boolean mute) {
            return this;
        }

        public Builder rewardVideoAdOrientation(int orientation) {
            return this;
        }

        public Builder setCountdownStyle(int style) {
            return this;
        }

        public QyAdSlot build() {
            return slot;
        }
    }
}
