/* Stand-in for the Talnobex (WM) SDK's XAdSplashListener (not the real one): splash load and show events. */
package com.talnobex.common.Ilistener;

public interface XAdSplashListener {
    void onAdRequest();

    void onNoAd(String message);

    void onAdDownloadSuccess();

    void onAdDownloadFail(String message);

    void onExposure();

    void onExposureFailed(String message);

    void onClick();

    void onAdDismissed();

    void onAdZoomOut();

    void onAdZoomOutClick();

    void onAdZoomOutDismissed();
}
