/*
 * Events of a rendered express feed ad (render result, show, click and close), as ExpressAd
 * forwards them.
 */
package com.seldenix.ssp.ad.api.expressfeed;

import android.view.View;

public interface SAExpressFeedAdInteractionListener {
    void onAdClose();

    void onAdClick();

    void onAdShow();

    void onRenderSuccess(View view);

    void onRenderFail(int code, String message);
}
