/* Stand-in for the TopOn SDK's entry (not the real one): init answers success at once; the stand-in needs nothing. */
package com.anythink.core.api;

import android.content.Context;

public final class ATSDK {
    private ATSDK() {
    }

    public static boolean init(Context context, String appId) {
        return true;
    }
}
