/* Stand-in for the Vlion SDK's VlionSlotConfig (not the real one): a load's slot id, size, wait time and image scale. */
package cn.vlion.ad.inland.core.config;

/**
 * Builder gathers a slot id and size into a fixed config; its tolerate-time and image-scale
 * setters keep nothing.
 */
public class VlionSlotConfig {
    private final String slotID;
    private final float width;
    private final float height;

    private VlionSlotConfig(Builder b) {
        slotID = b.slotID;
        width = b.width;
        height = b.height;
    }

    public String getSlotID() {
        return slotID;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public static class Builder {
        private String slotID;
        private float width;
        private float height;

        public Builder setSlotID(String slotID) {
            this.slotID = slotID;
            return this;
        }

        public Builder setSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setTolerateTime(float seconds) {
            return this;
        }

        public Builder setImageScale(int scale) {
            return this;
        }

        public VlionSlotConfig build() {
            return new VlionSlotConfig(this);
        }
    }
}
