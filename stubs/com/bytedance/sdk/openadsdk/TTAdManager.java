/*
 * Stand-in for the CSJ / GroMore ad SDK, not the real one: the ad manager, which creates
 * the TTAdNative that loads ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
