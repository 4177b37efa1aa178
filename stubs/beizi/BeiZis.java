/*
 * Stand-in for the BeiZi ad SDK, not the real one: the SDK entry. init accepts any non-empty app
 * id; the stand-in ads load without it.
 */
package beizi;

import android.content.Context;

public final class BeiZis {
    private BeiZis() {
    }

    public static boolean init(Context context, String appId) {
        return appId != null && !appId.isEmpty();
    }
}
