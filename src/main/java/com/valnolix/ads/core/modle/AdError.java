/*
 * Immutable error handed to listeners: a numeric code from the constants here plus a message. The
 * ad classes in this package raise NOT_VALID when a show or render is refused.
 */
package com.valnolix.ads.core.modle;

public final class AdError {
    public static final int NOT_INIT = 40001;
    public static final int NETWORK = 40002;
    public static final int BAD_RESPONSE = 40003;
    public static final int IMAGE = 40004;
    public static final int NOT_VALID = 40005;

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
