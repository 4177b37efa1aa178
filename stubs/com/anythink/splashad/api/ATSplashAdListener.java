/* Stand-in for the TopOn SDK's splash listener (not the real one): splash load, show, click and dismiss events. */
package com.anythink.splashad.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATSplashAdListener {
    void onSplashAdLoaded();

    void onSplashAdLoadFailed(AdError error);

    void onSplashAdShow(ATAdInfo info);

    void onSplashAdClicked(ATAdInfo info);

    void onSplashAdDismiss(ATAdInfo info);
}
