/*
 * Checks that every string in an array is present and non-empty; an empty array passes.
 */
package com.seldenix.ssp.ad.validate;

public final class TextValidator {
    private TextValidator() {
    }

    /** True when every text is non-null and non-empty. */
    public static boolean allValid(String[] texts) {
        for (String text : texts) {
            if (text == null || text.isEmpty()) return false;
        }
        return true;
    }
}
