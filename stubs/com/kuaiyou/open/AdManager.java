/* Stand-in for the Kuaiyou SDK's entry (not the real one): init answers success at once; the stand-in needs nothing. */
package com.kuaiyou.open;

import android.content.Context;

public final class AdManager {
    private AdManager() {
    }

    public static boolean init(Context context, String appId) {
        return true;
    }
}
