/* Stand-in for the Vlion SDK's VlionInterstitialListener (not the real one): interstitial load, render and show events. */
package cn.vlion.ad.inland.core.interstitial;

import cn.vlion.ad.inland.core.config.VlionAdError;

public interface VlionInterstitialListener {
    void onAdLoadSuccess(double ecpm);

    void onAdLoadFailure(VlionAdError error);

    void onAdRenderSuccess();

    void onAdRenderFailure(VlionAdError error);

    void onAdExposure();

    void onAdClick();

    void onAdClose();

    void onAdShowFailure(VlionAdError error);
}
