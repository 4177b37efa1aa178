/*
 * Returns the ordinal array that EnumValues.ordinals builds for the argument 3.
 */
package com.tapsdk.tapad;

public final class ValueSet {
    public static int[] _values() {
        return EnumValues.ordinals(3);
    }
}
