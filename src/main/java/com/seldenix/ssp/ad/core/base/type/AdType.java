/*
 * Lists ad formats, each with a numeric code and a display name. NATIVE and NATIVE_SELF_RENDER
 * share code 3, so the code alone cannot tell them apart; the lowercase scene string from getScene
 * is distinct for every constant.
 */
package com.seldenix.ssp.ad.core.base.type;

public enum AdType {
    SPLASH(1, "开屏"),
    REWARD(6, "激励视频"),
    INTERSTITIAL(5, "插屏"),
    NATIVE(3, "原生"),
    /**
     * Shares code 3 with NATIVE, so code lookups must not assume one constant per code.
     */
    NATIVE_SELF_RENDER(3, "原生自渲染"),
    BANNER(4, "横幅"),
    DRAW(7, "Draw");

    private int code;

    private String name;

    AdType(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getScene() {
        switch (this) {
            case SPLASH:
                return "splash";
            case REWARD:
                return "reward";
            case INTERSTITIAL:
                return "interstitial";
            case NATIVE:
                return "native";
            case NATIVE_SELF_RENDER:
                return "native_self_render";
            case BANNER:
                return "banner";
            case DRAW:
                return "draw";
            default:
                return "";
        }
    }
}
