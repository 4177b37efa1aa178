/*
 * Maps each step of an ad request to the int code and label used in reports, and get looks a step
 * up by its code.
 */
package com.tosin.sdk.datasource.bean;

/** The steps of an ad request that the request report records (1 starts a request). */
public enum SDKRequestBehaviorTypeEnum {
    TYPE_REQUEST(1, "request"),
    TYPE_LOAD_SUCCESS(2, "load success"),
    TYPE_LOAD_FAIL(3, "load fail"),
    TYPE_SHOW(4, "show"),
    TYPE_CLICK(5, "click"),
    TYPE_CLOSE(6, "close");

    private final int code;
    private final String content;

    SDKRequestBehaviorTypeEnum(int code, String content) {
        this.code = code;
        this.content = content;
    }

    public int getCode() { return code; }
    public String getContent() { return content; }

    /**
     * A linear scan: get(3) gives TYPE_LOAD_FAIL, and any code outside 1 to 6 gives null.
     */
    public static SDKRequestBehaviorTypeEnum get(int code) {
        for (SDKRequestBehaviorTypeEnum value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return null;
    }
}
