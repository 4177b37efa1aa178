/* Stand-in for the Vlion SDK's banner listener (not the real one): banner load, render and show events. */
package cn.vlion.ad.inland.core.banner;

import cn.vlion.ad.inland.core.config.VlionAdError;

public interface VlionBannerListener {
    void onAdLoadSuccess(double ecpm);

    void onAdLoadFailure(VlionAdError error);

    void onAdRenderSuccess();

    void onAdExposure();

    void onAdClick();

    void onAdClose();
}
