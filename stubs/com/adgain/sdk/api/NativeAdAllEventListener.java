/* Stand-in for the Adgain SDK's NativeAdAllEventListener (not the real one): feed ad show, click, close and render events. */
package com.adgain.sdk.api;

import android.view.View;

public interface NativeAdAllEventListener {
    void onAdExposed();

    void onAdClicked();

    void onAdClose(View view);

    void onAdRenderFail(AdError error);
}
