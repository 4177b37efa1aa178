/* Stand-in for the Talnobex (WM) SDK's WMAdSlot (not the real one): a load's slot id, mute flag and size. */
package com.talnobex.common.bean;

/**
 * Holds a slot's id, mute flag and size. They are set on the Builder and fixed once builder()
 * makes the slot; any field never set stays null, false or 0.
 */
public class WMAdSlot {
    private final String slotId;
    private final boolean muted;
    private final int width;
    private final int height;

    private WMAdSlot(Builder b) {
        slotId = b.slotId;
        muted = b.muted;
        width = b.width;
        height = b.height;
    }

    public String getSlotId() {
        return slotId;
    }

    public boolean isMuted() {
        return muted;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private String slotId;
        private boolean muted;
        private int width;
        private int height;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public WMAdSlot builder() {
            return new WMAdSlot(this);
        }
    }
}
