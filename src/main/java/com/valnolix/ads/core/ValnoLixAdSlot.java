/*
 * An immutable description of one ad request, assembled with Builder and copied field by field at
 * build, so later builder changes leave a built slot alone. BaseAd.loadAd sends its id, type,
 * width and height as request parameters.
 */
package com.valnolix.ads.core;

/**
 * One ad request: the code id, the ad type (5 splash, 18 reward video, 9 native express), the
 * size in px and whether a splash may offer shaking.
 */
public final class ValnoLixAdSlot {
    private final String slotId;
    private final int adType;
    private final int width;
    private final int height;
    private final boolean shakeAble;

    private ValnoLixAdSlot(Builder b) {
        slotId = b.slotId;
        adType = b.adType;
        width = b.width;
        height = b.height;
        shakeAble = b.shakeAble;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getAdType() {
        return adType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isShakeAble() {
        return shakeAble;
    }

    /**
     * build checks nothing: unset fields stay null, 0 or false.
     */
    public static final class Builder {
        private String slotId;
        private int adType;
        private int width;
        private int height;
        private boolean shakeAble;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setShakeAble(Boolean shakeAble) {
            // Null counts as false, so shaking is allowed only on an explicit true.
            this.shakeAble = Boolean.TRUE.equals(shakeAble);
            return this;
        }

        public ValnoLixAdSlot build() {
            return new ValnoLixAdSlot(this);
        }
    }
}
