/*
 * Lists ad interaction styles (none, two shake variants, swipe) with int codes 0 to 3.
 */
package com.seldenix.ssp.ad.core.base.type;

public enum AdInteractionType {
    NONE(0),
    SHAKE_NORMAL(1),
    SHAKE_STYLE2(2),
    SWIPE(3);

    private int code;

    AdInteractionType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
