/* Stand-in for the FunLink SDK's Check helper (not the real one): finds a list's first non-null item. */
package com.fl.saas.adx.util;

import java.util.List;

public final class Check {
    private Check() {
    }

    public static <T> T findFirstNonNull(List<T> list) {
        if (list != null) {
            for (T item : list) {
                if (item != null) {
                    return item;
                }
            }
        }
        return null;
    }
}
