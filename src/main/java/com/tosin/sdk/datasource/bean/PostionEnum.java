/*
 * Maps ad types to the int codes and labels used in reports, and get looks a type up by its code.
 */
package com.tosin.sdk.datasource.bean;

/** Ad types, as the request report's adType names them. */
public enum PostionEnum {
    TYPE_SPLASH(1, "splash"),
    TYPE_REWARD_VIDEO(2, "reward video"),
    TYPE_INTERSTITIAL(3, "interstitial"),
    TYPE_BANNER(4, "banner"),
    TYPE_FEED(5, "feed"),
    TYPE_DRAW(6, "draw"),
    TYPE_CONTENT_PAGE(7, "content page");

    private final int code;
    private final String content;

    PostionEnum(int code, String content) {
        this.code = code;
        this.content = content;
    }

    public int getCode() { return code; }
    public String getContent() { return content; }

    /**
     * A linear scan: get(5) gives TYPE_FEED, and an unknown code gives null, so callers must check
     * for null.
     */
    public static PostionEnum get(int code) {
        for (PostionEnum value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return null;
    }
}
