/*
 * onRenderSuccess gives the view to add; onAdPresent comes once that view is first attached, and
 * onAdClosed passes a view back.
 */
package com.valnolix.ads.core.nativeex;

import android.view.View;

import com.valnolix.ads.core.modle.AdError;

/**
 * Events of one native express ad, on the main thread.
 */
public interface ValnoLixNativeExpressADListener {
    void onRenderSuccess(View view);

    void onRenderFail(AdError error);

    void onAdClicked();

    void onAdClosed(View view);

    void onAdPresent();
}
