/* Stand-in for the FunLink SDK's splash (spread) show listener (not the real one): show, click, close and show-failure events. */
package com.fl.saas.adx.base.interfaces;

import com.fl.saas.adx.base.exception.FLError;

public interface AdViewSpreadListener {
    void onAdExposure();

    void onAdClick(String posId);

    void onAdClose();

    void onAdFailed(FLError error);
}
