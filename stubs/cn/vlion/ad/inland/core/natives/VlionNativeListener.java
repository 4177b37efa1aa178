/* Stand-in for the Vlion SDK's native (draw) ad listener (not the real one): load, render and show events. */
package cn.vlion.ad.inland.core.natives;

import android.view.View;

import cn.vlion.ad.inland.core.config.VlionAdError;

public interface VlionNativeListener {
    void onAdLoadSuccess(double ecpm);

    void onAdLoadFailure(VlionAdError error);

    void onAdRenderSuccess(View view);

    void onAdExposure();

    void onAdClick();

    void onAdClose();
}
