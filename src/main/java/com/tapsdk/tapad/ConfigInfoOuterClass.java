/*
 * Config holder; its only value is a request timeout in milliseconds.
 */
package com.tapsdk.tapad;

public final class ConfigInfoOuterClass {
    public static final class ConfigInfo {
        /** Request timeout in milliseconds. */
        public long timeout;
    }
}
