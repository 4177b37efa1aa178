/* Stand-in for the FunLink SDK's AdViewBannerListener (not the real one): banner load and show events. */
package com.fl.saas.adx.base.interfaces;

import android.view.View;

import com.fl.saas.adx.base.exception.FLError;

public interface AdViewBannerListener {
    void onReceived(View view);

    void onAdFailed(FLError error);

    void onAdExposure();

    void onAdClick(String posId);

    void onClosed();
}
