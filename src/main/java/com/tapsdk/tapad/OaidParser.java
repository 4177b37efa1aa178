/*
 * Normalises raw OAID text for use in requests.
 */
package com.tapsdk.tapad;

public final class OaidParser {
    /** The trimmed OAID, or "" when absent or all zeros (tracking limited). */
    public static String format(String oaid) {
        if (oaid == null) {
            return "";
        }
        String id = oaid.trim();
        // Zeros and dashes are stripped only for the emptiness test. "0000-0000" becomes empty and
        // gives "", while "00a0" is returned with its zeros intact.
        return id.replace("0", "").replace("-", "").isEmpty() ? "" : id;
    }
}
