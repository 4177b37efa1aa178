/* Stand-in for the Tuoxin (MiPai) SDK's AdSlot (not the real one): a load's slot id, user, extra data and self-render flag. */
package com.tuoxin.adsdk.lib.model;

public class AdSlot {
    private final String ptgSlotId;
    private final String userID;
    private final String mediaExtra;
    private final boolean selfRender;

    private AdSlot(Builder b) {
        ptgSlotId = b.ptgSlotId;
        userID = b.userID;
        mediaExtra = b.mediaExtra;
        selfRender = b.selfRender;
    }

    public String getPtgSlotId() {
        return ptgSlotId;
    }

    public String getUserID() {
        return userID;
    }

    public String getMediaExtra() {
        return mediaExtra;
    }

    public boolean isSelfRender() {
        return selfRender;
    }

    public static class Builder {
        private String ptgSlotId;
        private String userID;
        private String mediaExtra;
        private boolean selfRender;

        public Builder setPtgSlotId(String ptgSlotId) {
            this.ptgSlotId = ptgSlotId;
            return this;
        }

        public Builder setUserID(String userID) {
            this.userID = userID;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setSelfRender(boolean selfRender) {
            this.selfRender = selfRender;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
