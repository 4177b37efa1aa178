/*
 * Builds code arrays; e.g. ordinals(3) gives {1, 2, 3}, and 0 gives an empty array.
 */
package com.tapsdk.tapad;

public final class EnumValues {
    /** The codes 1..n of an int-coded set. */
    public static int[] ordinals(int n) {
        int[] codes = new int[n];
        for (int i = 0; i < n; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }
}
