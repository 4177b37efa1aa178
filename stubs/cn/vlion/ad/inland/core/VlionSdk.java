/*
 * Stand-in for the Vlion (RuiShi) ad SDK, not the real one: the SDK entry. init accepts any
 * non-empty app id; the stand-in ads load without it.
 */
package cn.vlion.ad.inland.core;

import android.content.Context;

public final class VlionSdk {
    private VlionSdk() {
    }

    public static boolean init(Context context, String appId) {
        return appId != null && !appId.isEmpty();
    }
}
