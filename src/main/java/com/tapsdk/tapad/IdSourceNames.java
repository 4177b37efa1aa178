/*
 * Maps the id-source codes 1, 2 and 3 to fixed names.
 */
package com.tapsdk.tapad;

public final class IdSourceNames {

    public static String idSourceName(int sourceCode) {
        switch (sourceCode) {
            case 1:
                return "DEVELOPER_SUPPLIED";
            case 2:
                return "OPEN_UDID";
            case 3:
                return "ADVERTISING_ID";
            default:
                // Any other code throws a NullPointerException.
                throw null;
        }
    }

    public static String idSourceNameOrNull(int sourceCode) {
        switch (sourceCode) {
            case 1:
                return "DEVELOPER_SUPPLIED";
            case 2:
                return "OPEN_UDID";
            case 3:
                return "ADVERTISING_ID";
            default:
                // Unknown codes give the four-letter string "null", not a null reference.
                return "null";
        }
    }
}
