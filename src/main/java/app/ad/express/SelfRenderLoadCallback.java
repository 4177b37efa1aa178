/*
 * InitCallback for AdTouchState: error reports the given code and text through onFailed, and
 * success requests a native ad marked for self-rendering from the supplier's slotId, with the
 * AdTouchState as listener.
 */
package app.ad.express;

import com.selvavio.adsdk.lib.PtgAdSdk;
import com.selvavio.adsdk.lib.model.AdSlot;
import com.selvavio.core.bean.StarsAdError;

public final class SelfRenderLoadCallback implements InitCallback {

    public final AdTouchState ad;

    public SelfRenderLoadCallback(AdTouchState ad) {
        this.ad = ad;
    }

    @Override
    public void error(String code, String error) {
        ad.onFailed(StarsAdError.parseErr(code, error));
    }

    @Override
    public void success() {
        // The same loadNativeExpressAd call as NativeLoadCallback, but flagged self-render and
        // with no view size.
        AdSlot slot = new AdSlot.Builder()
                .setPtgSlotId(ad.supplierInfo.slotId)
                .setSelfRender(true)
                .build();
        PtgAdSdk.get().loadNativeExpressAd(ad.getActivity(), slot, ad);
    }
}
