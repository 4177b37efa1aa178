/*
 * Reads numbers out of an ad's loosely typed extra map. A missing key, a null map or text that is
 * not a whole number gives 0, never an exception.
 */
package com.bririvan.sdk.util;

import java.util.Map;

/**
 * Reads values from an ad's extra map, as the iQiyi ads carry their price.
 */
public final class AdExtraParser {
    private AdExtraParser() {
    }

    /**
     * The whole number under the key, or 0 when it is missing or not a number.
     */
    public static int getInt(Map<String, Object> extra, String key) {
        Object value = extra == null ? null : extra.get(key);
        if (value instanceof Number) {
            // Numeric values are truncated: a Double 9.7 gives 9.
            return ((Number) value).intValue();
        }
        try {
            // Text is trimmed first, so " 12 " gives 12, while "12.5" or "abc" throw and fall back
            // to 0.
            return value == null ? 0 : Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
