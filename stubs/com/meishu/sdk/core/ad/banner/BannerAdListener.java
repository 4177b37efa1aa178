/*
 * Stand-in for the Meishu ad SDK, not the real one: the banner's load listener.
 */
package com.meishu.sdk.core.ad.banner;

import com.meishu.sdk.core.utils.AdError;

public interface BannerAdListener {
    void onLoadSuccess(IBannerAd ad);

    void onRenderSuccess(IBannerAd ad);

    void onLoadFail(AdError error);

    void onAdFail(IBannerAd ad, AdError error, int code);
}
